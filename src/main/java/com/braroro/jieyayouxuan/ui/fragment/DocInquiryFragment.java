/*
 * Hosts an online-consultation screen: it inflates its layout, sets up the host activity's title
 * bar and embeds a conversation list as a child fragment. onViewCreated runs init and then initUI,
 * and refreshFragment forwards a refresh to the embedded list once it exists.
 */
package com.braroro.jieyayouxuan.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.DocConversationListFragment;

public class DocInquiryFragment extends BaseNewFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_inquiry, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

    TextView tv_search_info;
    TextView tv_right_text;
    TextView tv_title;
    ImageView iv_back;
    ImageView iv_right_image;
    /**
     * The header views are looked up in the host activity, not in this fragment's view, so the
     * activity's layout must contain these ids or the calls below fail on a null view.
     * iv_right_image is looked up but left unchanged.
     */
    void init(){
        tv_search_info = (TextView) getActivity().findViewById(R.id.tv_search_info);
        tv_right_text = (TextView) getActivity().findViewById(R.id.tv_right_text);
        tv_title = (TextView) getActivity().findViewById(R.id.tv_title);
        iv_back = (ImageView) getActivity().findViewById(R.id.iv_back);
        iv_right_image = (ImageView) getActivity().findViewById(R.id.iv_right_image);
        tv_title.setText("在线咨询");
        iv_back.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_search_info.setVisibility(View.GONE);
        tv_right_text.setVisibility(View.GONE);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        initUI();
    }

    /**
     * Set by initUI, either to the instance the child manager already holds or to a new one added
     * into fragment_cont.
     */
    DocConversationListFragment conversationListFragment;
    public void initUI() {
        FragmentManager fragmentManager = this.getChildFragmentManager();
        // A recreated view keeps the list fragment that the child manager still holds or restored.
        conversationListFragment = (DocConversationListFragment) fragmentManager.findFragmentById(R.id.fragment_cont);
        if (conversationListFragment != null) return;
        conversationListFragment = new DocConversationListFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The first view adds the list fragment into fragment_cont through the child manager.
        fragmentTransaction.add(R.id.fragment_cont, conversationListFragment).commit();

    }

    /**
     * Before initUI has run, the list reference is null, so the refresh is dropped with only a log
     * warning.
     */
    public void  refreshFragment(){
        if(conversationListFragment!=null){
            conversationListFragment.refresh();
        } else{
            Log.w("LD","DocInquiryFragment 69 无法刷新聊天界面");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header fields are plain lookups, not injected, so reset leaves them set; init looks
        // them up again on the next view.
        ButterKnife.reset(this);
    }
}
