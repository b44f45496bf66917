/*
 * Lists patients in an adapter-backed list, showing each one's name and header image and opening
 * DocCusInfoActivity for the tapped patient. getView reuses row views through a holder stored in
 * the view tag, loads the image with Glide, and attaches a click handler that passes the whole
 * PatientsData plus its gid and gname as extras. setData swaps in a new list and asks the list to
 * refresh.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.activity.DocCusInfoActivity;
import com.braroro.jieyayouxuan.ui.model.PatientsData;
import com.braroro.jieyayouxuan.ui.widget.CircleImageView;

import java.util.List;

public class PatientlistAdpter extends BaseAdapter {

    Context context;
    /**
     * The adapter keeps the caller's list object itself, and getCount and getView read from it
     * directly.
     */
    List<PatientsData> newlist;

    public PatientlistAdpter(Context applicationContext, List<PatientsData> newlist) {
        this.context = applicationContext;
        this.newlist = newlist;
    }

    public void setData(List<PatientsData> newlist) {
        this.newlist = newlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return newlist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder itemHolder;
        final PatientsData data = newlist.get(position);
        // Only a newly inflated row looks up its views; a recycled row gets its holder back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expendlist_item, null);
            itemHolder = new ViewHolder();
            itemHolder.infoLayout = (LinearLayout) convertView.findViewById(R.id.infoLayout);
            itemHolder.cname = (TextView) convertView.findViewById(R.id.txt);
            itemHolder.img = (CircleImageView) convertView.findViewById(R.id.img);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ViewHolder) convertView.getTag();
        }
        itemHolder.cname.setText(data.getName());
        String path = data.getHeaderImg();
        // The default_error drawable is shown both while the image loads and when loading fails.
        Glide.with(context).load(path).placeholder(R.drawable.default_error)
                .error(R.drawable.default_error).crossFade().into(itemHolder.img);
        // A new listener is set on every bind so it captures this position's data, replacing the
        // one left from the row's earlier use.
        itemHolder.infoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(context, DocCusInfoActivity.class);
                // Putting the object in the Intent needs PatientsData to be Serializable or
                // Parcelable, as those are the putExtra overloads that take an object.
                it.putExtra("info", data);
                it.putExtra("gid", data.getGid());
                it.putExtra("gname", data.getGname());
                context.startActivity(it);

            }
        });
        return convertView;
    }

    static class ViewHolder {
        LinearLayout infoLayout;
        CircleImageView img;
        public TextView cname;
    }
}
