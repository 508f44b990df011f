/*
 * Shows a dog button and a cat button whose press and release drive a one-second Handler timer and
 * a RecordPlayer. Pressing a button disables the other one, resets the timer and pauses any
 * playback. Releasing it re-enables both buttons, plays the matching raw sound and rearms the
 * timer, which pauses playback two seconds longer than the press lasted. The count, target and
 * stop flag are shared by startTimer, stopTimer, startTranslation and timerRunnable, all on one
 * handler, and onDestroy cancels the tick and pauses the player.
 */
package com.telrevan.www.catspeak.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.telrevan.www.catspeak.R;
import com.telrevan.www.catspeak.RecordPlayer;

public class Fragment_Person extends Fragment
{
	/**
	 * Stays null until the first release, then is reused on every later touch, hence the null
	 * checks.
	 */
	public RecordPlayer player;
	public ImageButton dogButton ,catButton ;
	public RelativeLayout transfer_dogrelat, transfer_catrelat;
	public float transferWidth = 0;
	/**
	 * reclent counts elapsed ticks and reclent_play is the tick at which playback is paused; it
	 * sits at 1023 while a button is held.
	 */
	public int reclent = 0, reclent_play = 1023 ;
	public boolean isTimerStop = false ;
	public Handler handler = new Handler();
	/**
	 * Static, so one value is shared by every instance; it is read only when the delayed layout
	 * step runs.
	 */
	public static boolean haveAd = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.person_fragment_layout, container , false );
		dogButton = (ImageButton) view.findViewById(R.id.imgbtn_personfragment_dog);
		catButton = (ImageButton) view.findViewById(R.id.imgbtn_personfragment_cat);
		transfer_dogrelat = (RelativeLayout) view.findViewById(R.id.transfer_dogrelat);
		transfer_catrelat = (RelativeLayout) view.findViewById(R.id.transfer_catrelat);

		dogButton.setOnTouchListener(new MyTouch_FragmentPerson());
		catButton.setOnTouchListener(new MyTouch_FragmentPerson());

		final RelativeLayout rootLayout = (RelativeLayout) view.findViewById(R.id.root_dog_catlayout);
		Handler handler_temp = new Handler();
		// Posted so that sizes are read after the view has been laid out, since getHeight and
		// getWidth are normally still 0 inside onCreateView.
		handler_temp.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (haveAd)
				{
					rootLayout.setTranslationY(-0.05f*rootLayout.getHeight());
					rootLayout.setScaleX(0.9f);
					rootLayout.setScaleY(0.9f);

					transfer_dogrelat.setScaleX(0.8f);
					transfer_dogrelat.setScaleY(0.8f);
					transfer_catrelat.setScaleX(0.8f);
					transfer_catrelat.setScaleY(0.8f);
				}
				// getWidth returns the unscaled width, so the 0.8 scale above does not change it;
				// both panels are pushed down by half the dog panel's width.
				transferWidth = transfer_dogrelat.getWidth();
				transfer_dogrelat.setTranslationY(transferWidth/2.0f)	;
				transfer_catrelat.setTranslationY(transferWidth/2.0f) ;
			}
		},1);

		return view;
	}

	private void startTimer(){
		// Removing pending ticks first keeps only one chain of timerRunnable running when a button
		// is pressed again.
		handler.removeCallbacks(timerRunnable);
		isTimerStop = false ;
		reclent = 0;
		reclent_play = 1023;
		handler.postDelayed(timerRunnable, 1000);
	}
	private void startTranslation(){
		handler.removeCallbacks(timerRunnable);
		// Restarts the count at 0 but keeps reclent_play and the stop flag, so the target that
		// stopTimer just set carries over and the tick ends there.
		reclent = 0;
		handler.postDelayed(timerRunnable, 1000);
	}
	private void stopTimer(){
		isTimerStop = true ;
		// The target is two ticks past the count reached while held. For example, a release after
		// 3 ticks sets reclent_play to 5, startTranslation resets reclent to 0, and the tick at
		// reclent 5 pauses the player and stops rescheduling.
		reclent_play = reclent + 2;
	}

	// Ticks once a second; after the timer is stopped it pauses playback once reclent reaches reclent_play
	public Runnable timerRunnable = new Runnable() {
		@Override
		public void run() {

			reclent++;

			// Keeps rescheduling unless the timer is stopped and the target has been reached, so
			// the chain keeps running while a button is held.
			if ( ! (isTimerStop && reclent_play == reclent) )
			{
				handler.postDelayed(this, 1000);
			}

			// Checked apart from the stop flag, so reaching 1023 while a button is still held also
			// pauses the player.
			if (reclent_play == reclent && player != null)
			{
				player.pausePalyer();
			}
		}
	};

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Cancels the pending tick so it cannot run after the fragment is destroyed.
		handler.removeCallbacks(timerRunnable);

		if(this.player != null)
		{
			player.pausePalyer();
		}
	}

	/**
	 * One class serves both buttons, and v.getId() tells which button was touched.
	 */
	private class MyTouch_FragmentPerson implements View.OnTouchListener
	{

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			switch ( event.getAction() )
			{
				case MotionEvent.ACTION_DOWN:
				{
					switch (v.getId())
					{
						case R.id.imgbtn_personfragment_dog:
						{
							dogButton.setSelected(true);
							dogButton.setScaleX(0.9f);
							dogButton.setScaleY(0.9f);
							// Disabling the other button keeps it from being pressed during the
							// hold.
							catButton.setEnabled(false);
							break;
						}
						case R.id.imgbtn_personfragment_cat:
						{
							catButton.setSelected(true);
							catButton.setScaleX(0.9f);
							catButton.setScaleY(0.9f);
							dogButton.setEnabled(false);
							break;
						}
					}

					startTimer();

					if (player != null)
					{
						player.pausePalyer();
					}
				}
				break;

				case MotionEvent.ACTION_UP:
				{
					dogButton.setEnabled(true);
					catButton.setEnabled(true);
					dogButton.setSelected(false);
					catButton.setSelected(false);
					switch (v.getId())
					{
						case R.id.imgbtn_personfragment_dog:
						{
							dogButton.setScaleX(1.0f);
							dogButton.setScaleY(1.0f);
							break;
						}
						case R.id.imgbtn_personfragment_cat:
						{
							catButton.setScaleX(1.0f);
							catButton.setScaleY(1.0f);
							break;
						}
					}

					// stopTimer must run before startTranslation, because it sets the target from
					// the held count, which startTranslation then resets to 0.
					stopTimer();
					startTranslation();

					if (player == null)
					{
						player = new RecordPlayer(Fragment_Person.this.getActivity());
					} else
					{
						player.stopPalyer();
					}

					switch (v.getId())
					{
						case R.id.imgbtn_personfragment_dog:
						{
							player.playRecordId(R.raw.dog_4);
							break;
						}
						case R.id.imgbtn_personfragment_cat:
						{
							player.playRecordId(R.raw.cat_6);
							break;
						}
					}
				}
				break;
			}
			// Returning false leaves the event unconsumed, so the button's own touch handling
			// still runs.
			return false;
		}
	}
}
