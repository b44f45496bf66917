// Stand-in for EaseUI's EaseNotifier: vibrates and plays the default notification sound through Android's own classes.
package com.hyphenate.easeui.model;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.hyphenate.chat.EMMessage;

public class EaseNotifier {
    public interface EaseNotificationInfoProvider {
        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        Intent getLaunchIntent(EMMessage message);
    }

    private Context context;
    private EaseNotificationInfoProvider infoProvider;

    public void init(Context context) {
        this.context = context;
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        infoProvider = provider;
    }

    /**
     * This stub vibrates and sounds on every call, unlike EaseUI's, which skips a call that comes
     * too soon after the last one.
     */
    public void viberateAndPlayTone(EMMessage message) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
        Ringtone ringtone = RingtoneManager.getRingtone(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
