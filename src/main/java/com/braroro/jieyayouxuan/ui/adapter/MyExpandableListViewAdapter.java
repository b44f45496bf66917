/*
 * Adapts a PatientListData to an ExpandableListView. The group count comes from getData(), each
 * group's children come from that entry's getPatients(), and every row is filled by reading those
 * lists again by position, so the data must stay in step with what the list last saw. Group rows
 * show either the patient count (type 0) or a red delete label (type 1) whose click hands the
 * group position to the delClass callback. Child rows show the patient's name, or the nickname
 * when the name is null or empty, and load the header image through one shared MyImageLoader.
 */
package com.braroro.jieyayouxuan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braroro.jieyayouxuan.R;
import com.braroro.jieyayouxuan.ui.model.PatientListData;
import com.braroro.jieyayouxuan.ui.widget.CircleImageView;
import com.braroro.jieyayouxuan.utils.MyImageLoader;

/**
 * Shows each entry of patientListData.getData() as a group, with that entry's patients as its children.
 * The delete callback receives the group position as a string.
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
	private Context context;
	PatientListData patientListData;
	/**
	 * Receives the group position when a type 1 group's delete label is tapped.
	 */
	delClass del;
	MyImageLoader myImageLoader;

	public MyExpandableListViewAdapter(Context context, PatientListData patientListData, delClass del) {
		super();
		this.context = context;
		this.patientListData = patientListData;
		this.del = del;
		// One loader, built with sign_icon, serves every child row.
		myImageLoader = new MyImageLoader(R.drawable.sign_icon);
	}

	@Override
	public int getGroupCount() {
		// With no data the list has zero groups. The list then never asks about groups or
		// children, so the other methods index getData() without repeating these checks.
		if (patientListData != null && patientListData.getData() != null) {
			return patientListData.getData().size();
		} else {
			return 0;
		}

	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return patientListData.getData().get(groupPosition).getPatients().size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return patientListData.getData().get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return patientListData.getData().get(groupPosition).getPatients().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {

		// Ids are the positions themselves. For example, removing group 0 makes the old group 1
		// report id 0.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public boolean hasStableIds() {

		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// The holder caches the three view lookups in the row's tag, so a recycled row skips
		// inflation and findViewById.
		GroupHolder groupHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.expendlist_group, null);
			groupHolder = new GroupHolder();
			groupHolder.gname = (TextView) convertView.findViewById(R.id.txt);
			groupHolder.num = (TextView) convertView.findViewById(R.id.num);
			groupHolder.img = (ImageView) convertView.findViewById(R.id.img);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (GroupHolder) convertView.getTag();
		}
		// The arrow drawable follows the expanded state: hzrt when collapsed, hzdw when expanded.
		if (!isExpanded) {
			groupHolder.img.setBackgroundResource(R.drawable.hzrt);
		} else {
			groupHolder.img.setBackgroundResource(R.drawable.hzdw);
		}
		groupHolder.gname.setText(patientListData.getData().get(groupPosition).getName());
		if (patientListData.getData().get(groupPosition).getType() == 0) {
			// a recycled view may still carry the delete listener
			groupHolder.num.setOnClickListener(null);
			// setOnClickListener(null) leaves the view clickable, so clickability is turned off
			// separately.
			groupHolder.num.setClickable(false);
			groupHolder.num.setTextColor(Color.parseColor("#212121"));
			// Prefixing "" turns the count into a String, so setText shows it instead of reading
			// it as a resource id.
			groupHolder.num.setText("" + patientListData.getData().get(groupPosition).getPatients().size());
		} else if (patientListData.getData().get(groupPosition).getType() == 1) {
			groupHolder.num.setText("删除");
			groupHolder.num.setTextColor(Color.parseColor("#EC584E"));

			// A new listener is attached on every bind, so a recycled row always reports the group
			// it currently shows.
			groupHolder.num.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Toast.makeText(context, "点击了删除", Toast.LENGTH_SHORT).show();
					// The position arrives as a decimal string; the third group sends "2".
					del.delShow("" + groupPosition);

				}
			});
		}
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
							 ViewGroup parent) {
		ItemHolder itemHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.expendlist_item, null);
			itemHolder = new ItemHolder();
			itemHolder.cname = (TextView) convertView.findViewById(R.id.txt);
			itemHolder.img = (CircleImageView) convertView.findViewById(R.id.img);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (ItemHolder) convertView.getTag();
		}

		String name = "";
		// A null or empty name falls back to the nickname.
		if (patientListData.getData().get(groupPosition).getPatients().get(childPosition).getName() != null && !patientListData.getData().get(groupPosition).getPatients().get(childPosition).getName().equals("")) {
			name = patientListData.getData().get(groupPosition).getPatients().get(childPosition).getName();
		} else {
			name = patientListData.getData().get(groupPosition).getPatients().get(childPosition).getNickname();
		}

		itemHolder.cname.setText(name);
		String path = patientListData.getData().get(groupPosition).getPatients().get(childPosition).getHeaderImg();

		// The image is requested on every bind, because a recycled CircleImageView still holds the
		// previous patient's picture.
		myImageLoader.displayImage(path, itemHolder.img);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// Returning true lets child clicks reach the list's child click listener.
		return true;
	}

	/**
	 * group项的布局
	 */
	class GroupHolder {
		public TextView gname;
		public TextView num;
		public ImageView img;

	}

	/**
	 * item项的布局
	 */
	class ItemHolder {
		public TextView cname;
		public CircleImageView img;

	}

	/**
	 * The position argument is the group index as text, not an id.
	 */
	public interface delClass {
		void delShow(String position);
	}

}
