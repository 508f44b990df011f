/*
 * Shows a three-row settings list whose rows open a rating dialog, an email feedback draft, or
 * YinsiActivity. The adapter builds each row from its position alone with a fixed icon and label,
 * and the click listener maps the same positions to actions. The rating dialog's confirm button
 * opens this app's store page by package name, and its cancel button leads to the feedback email.
 * The store and email launches each show a toast when no app can handle the intent.
 */
package com.telrevan.www.catspeak.Fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrevan.www.catspeak.R;
import com.telrevan.www.catspeak.YinsiActivity;

public class Fragment_Setting extends Fragment
{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.setting_fragment_layout,container , false);
		ListView listView2 = (ListView) view.findViewById(R.id.listView_fragmentsetting);
		// The row positions drawn by the adapter must match the positions handled in onItemClick
		// below.
		listView2.setAdapter(new MyAdapter_FragmentSetting() );

		listView2.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position)
				{
					case 0:
						showRateDialog();
						break;
					case 1:
						showFeedbackDialog();
						break;
					// Every position above 1 lands here; with a count of 3 that is only position
					// 2, the privacy row.
					default:
					{
						Intent intent = new Intent(Fragment_Setting.this.getActivity(), YinsiActivity.class);
						startActivity(intent);
						break;
					}
				}

			}
		});

		return view;
	}

	private class MyAdapter_FragmentSetting extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			// Fixed at three rows; raising it adds rows drawn with the privacy icon and label and
			// routed to YinsiActivity.
			return 3;
		}

		@Override
		public Object getItem(int position) {
			// There is no backing data, since getView builds each row from its position alone.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Context context = parent.getContext();
			View view= LayoutInflater.from(context).inflate(R.layout.item_layout_listview_setting,null);
			ImageView imageView = (ImageView) view.findViewById(R.id.item_img_setbox);
			TextView textView = (TextView) view.findViewById(R.id.item_text_setbox);

			// The labels are Chinese: position 0 asks for a good rating, 1 is feedback, and any
			// other position is the privacy policy.
			if (position == 0)
			{
				imageView.setImageResource(R.drawable.set_icon_haoping);
				textView.setText("给我们好评");
			}
			else if (position == 1)
			{
				imageView.setImageResource(R.drawable.set_icon_fankui);
				textView.setText("意见反馈");
			}
			else
			{
				imageView.setImageResource(R.drawable.set_icon_yinsi);
				textView.setText("隐私政策");
			}

			return view;
		}
	}

	private void showRateDialog(){
		// Uses the custom dialog layout with the newPassword style; it is cancelable, so the back
		// key closes it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity(), R.style.newPassword);
		View dialog = View.inflate(this.getActivity(),R.layout.myalertdialog_layout,null);
		builder.setView(dialog);
		builder.setCancelable(true);

		TextView sure_text = (TextView) dialog.findViewById(R.id.Alert_TextView);
		Button cancel_btn = (Button) dialog.findViewById(R.id.Alert_cancel) ;
		Button sure_btn = (Button) dialog.findViewById(R.id.Alert_sure) ;
		AlertDialog alertDialog = builder.create();
		alertDialog.show();

		cancel_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Cancel leads to the feedback email draft.
				showFeedbackDialog();
			}
		});

		sure_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The market URI is built from this app's package name and opened by whichever
				// store app handles it.
				Uri uri = Uri.parse("market://details?id=" + Fragment_Setting.this.getActivity().getPackageName());
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try
				{
					Fragment_Setting.this.getActivity().startActivity(marketIntent );
				}catch (ActivityNotFoundException e)
				{
					Toast.makeText(Fragment_Setting.this.getActivity(),"您没有安装任何应用市场", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	private void showFeedbackDialog()
	{
		// ACTION_SENDTO with a mailto URI targets email apps; the subject is "Feedback-" plus the
		// app name, and the body starts with a feedback prompt.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
		emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback-" + getString(R.string.app_name));
		emailIntent.putExtra(Intent.EXTRA_TEXT, "意见反馈：");
		try
		{
			startActivity(emailIntent);
		} catch (ActivityNotFoundException e)
		{
			Toast.makeText(Fragment_Setting.this.getActivity(), "您没有安装任何邮箱应用", Toast.LENGTH_SHORT).show();
		}
	}


}
