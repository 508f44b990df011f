/*
 * Shows a grid of 33 other animals. Each cell's button gets the animal's picture and its label
 * gets the name, and tapping the button plays that animal's sound. There is no header preview, so
 * the click path only touches the shared RecordPlayer. Labels, drawables and raw sounds are
 * parallel arrays read at the same grid position.
 */
package com.telrevan.www.catspeak.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telrevan.www.catspeak.R;
import com.telrevan.www.catspeak.RecordPlayer;

public class Fragment_Other extends Fragment
{
    /**
     * Left null until the first tap and reused after that; onDestroy pauses it only if it exists.
     */
    public RecordPlayer player;
    /**
     * getCount uses this array's length. The drawable and sound arrays are indexed by the same
     * position and hold 33 entries to match, for example index 0 is a_bear in both.
     */
    public String[] arrData_string_other = {"熊", "蜜蜂", "骆驼", "牛", "鸡", "鳄鱼", "乌鸦", "海豚", "驴", "鸭子", "大象", "苍蝇",  "狐狸", "青蛙","长颈鹿", "河马", "马","狮子","猴子","鸵鸟","猫头鹰","大熊猫","鹦鹉","企鹅","猪","兔子","犀牛","绵羊","松鼠","老虎","火鸡","狼","斑马"};
    public int[] arrData_img_other = {R.drawable.a_bear, R.drawable.a_bee, R.drawable.a_camel, R.drawable.a_cattle, R.drawable.a_cock, R.drawable.a_crocodile, R.drawable.a_crow, R.drawable.a_dolphin, R.drawable.a_donkey, R.drawable.a_duck, R.drawable.a_elephant, R.drawable.a_fly, R.drawable.a_fox, R.drawable.a_frog, R.drawable.a_giraffe, R.drawable.a_hippo, R.drawable.a_horse,R.drawable.a_lion,R.drawable.a_monkey,R.drawable.a_ostrich,R.drawable.a_owl,R.drawable.a_panda,R.drawable.a_parrot,R.drawable.a_penguin,R.drawable.a_pig,R.drawable.a_rabbit,R.drawable.a_rhinoceros,R.drawable.a_sheep,R.drawable.a_squirrel,R.drawable.a_tiger,R.drawable.a_turkey,R.drawable.a_wolf,R.drawable.a_zebra};

    public int[] arrData_music_other = {R.raw.a_bear, R.raw.a_bee, R.raw.a_camel, R.raw.a_cattle, R.raw.a_cock, R.raw.a_crocodile, R.raw.a_crow, R.raw.a_dolphin, R.raw.a_donkey, R.raw.a_duck, R.raw.a_elephant, R.raw.a_fly, R.raw.a_fox, R.raw.a_frog, R.raw.a_giraffe, R.raw.a_hippo, R.raw.a_horse,R.raw.a_lion,R.raw.a_monkey,R.raw.a_ostrich,R.raw.a_owl,R.raw.a_panda,R.raw.a_parrot,R.raw.a_penguin,R.raw.a_pig,R.raw.a_rabbit,R.raw.a_rhinoceros,R.raw.a_sheep,R.raw.a_squirrel,R.raw.a_tiger,R.raw.a_turkey,R.raw.a_wolf,R.raw.a_zebra};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSavedInstance)
    {
        // Unlike the cat and dog fragments, no header views are looked up here, because taps in
        // this grid only play sound.
        View layout = inflater.inflate(R.layout.other_fragment_layout, container, false);

        GridView gridView = (GridView) layout.findViewById(R.id.gridview_fragmentother);
        gridView.setAdapter(new MyAdapter_FragmentOther());

        return layout;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (player != null)
        {
            player.pausePalyer();
        }
    }

    // 自定义适配器
    private class MyAdapter_FragmentOther extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return arrData_string_other.length;
        }

        @Override
        public Object getItem(int i)
        {
            // No item object or id is returned, since getView reads the arrays directly by
            // position.
            return null;
        }

        @Override
        public long getItemId(int i)
        {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup)
        {
            Holder holder = null;

            // Inflation and the findViewById lookups happen only for a new cell. A recycled cell
            // returns its cached Holder from the tag.
            if (convertView == null)
            {
                holder = new Holder();
                convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_grideview_cat, null);
                holder.imageButton = (ImageButton) convertView.findViewById(R.id.item_imagebtn_grideview_cat);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_text_grideview_cat);
                convertView.setTag(holder);
            }
            else
            {
                holder = (Holder) convertView.getTag();
            }
            holder.nameText.setText(arrData_string_other[position]);

            // The button's picture is set on every bind, so a recycled cell shows the animal for
            // its new position rather than the old one.
            holder.imageButton.setImageResource(arrData_img_other[position]);


            // Replacing the listener on each bind ties the click to the current position captured
            // in the final parameter.
            holder.imageButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The runnable is posted with a 1 ms delay on the clicking thread's looper, so
                    // playback starts after onClick returns.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            // The first tap creates the player from the host activity. Afterwards
                            // stopPalyer ends the previous clip, and playRecordId then plays the
                            // one at this position.
                            if (player == null)
                            {
                                player = new RecordPlayer(getActivity());
                            }
                            else
                            {
                                player.stopPalyer();
                            }
                            player.playRecordId(arrData_music_other[position]);

                        }
                    }, 1);
                }
            });

            return convertView;
        }


        class Holder
        {
            public ImageButton imageButton;
            public TextView nameText;

        }
    }
}
