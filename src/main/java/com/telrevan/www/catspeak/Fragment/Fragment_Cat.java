/*
 * Shows a grid of cat phrases; tapping a cell's button copies that entry's picture and phrase into
 * the header views and plays its sound. Three parallel arrays indexed by grid position hold the
 * phrases, drawables and raw audio. The adapter reads the phrase array to fill each cell, and the
 * click handler reads all three arrays at the same position. One RecordPlayer is created on the
 * first tap, reused afterwards, and paused when the fragment is destroyed.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telrevan.www.catspeak.R;
import com.telrevan.www.catspeak.RecordPlayer;

public class Fragment_Cat extends Fragment
{

    /**
     * Stays null until the first tap, so onDestroy checks for null before pausing.
     */
    public RecordPlayer player;
    /**
     * The length of this array sets the grid size through getCount. The image and sound arrays are
     * indexed by the same position, so they need at least as many entries; here all three hold 30.
     */
    public String[] arrData_string_cat = {"好喜欢你呀", "小奶猫撒娇", "陪我玩一下", "带我出去玩", "在干嘛呀", "小猫撒娇", "抓咪咪", "示威", "受惊吓", "发飙啦", "好害怕", "好奇", "玩耍中", "我饿啦", "伸个懒腰", "吃东西", "睡觉","哇是小鸟！","不开心","非常生气","求摸摸","别来烦我","委屈巴巴","来跳舞吧","呼唤主人","那是什么","很舒服的打呼噜","我饿了","我想你","卖萌"};
    public int[] arrData_img_cat = {R.drawable.cat1, R.drawable.cat2, R.drawable.cat3, R.drawable.cat4, R.drawable.cat5, R.drawable.cat6, R.drawable.cat7, R.drawable.cat8, R.drawable.cat9, R.drawable.cat10, R.drawable.cat11, R.drawable.cat12, R.drawable.cat13, R.drawable.cat14, R.drawable.cat15, R.drawable.cat16, R.drawable.cat17,R.drawable.cat18,R.drawable.cat19,R.drawable.cat20,R.drawable.cat21,R.drawable.cat22,R.drawable.cat23,R.drawable.cat24,R.drawable.cat25,R.drawable.cat26,R.drawable.cat27,R.drawable.cat28,R.drawable.cat29,R.drawable.cat30};

    public int[] arrData_music_cat = {R.raw.cat_1, R.raw.cat_2, R.raw.cat_3, R.raw.cat_4, R.raw.cat_5, R.raw.cat_6, R.raw.cat_7, R.raw.cat_8, R.raw.cat_9, R.raw.cat_10, R.raw.cat_11, R.raw.cat_12, R.raw.cat_13, R.raw.cat_14, R.raw.cat_15, R.raw.cat_16, R.raw.cat_17,R.raw.cat_18,R.raw.cat_19,R.raw.cat_20,R.raw.cat_21,R.raw.cat_22,R.raw.cat_23,R.raw.cat_24,R.raw.cat_25,R.raw.cat_26,R.raw.cat_27,R.raw.cat_28,R.raw.cat_29,R.raw.cat_30};
    public ImageView imgpag_cat;
    public TextView textpag_cat;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSavedInstance)
    {
        View layout = inflater.inflate(R.layout.cat_fragment_layout, container, false);
        // These views are kept in fields because the delayed click runnable writes to them later.
        // They are assigned before the adapter is attached, so they are already set when any tap
        // happens.
        imgpag_cat = (ImageView) layout.findViewById(R.id.imgpag_cat);
        textpag_cat = (TextView) layout.findViewById(R.id.textpag_cat);

        GridView gridView = (GridView) layout.findViewById(R.id.gridview_fragmentcat);
        gridView.setAdapter(new MyAdapter_FragmentCat());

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
    private class MyAdapter_FragmentCat extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return arrData_string_cat.length;
        }

        @Override
        public Object getItem(int i)
        {
            // No item object or stable id is supplied; nothing in this fragment reads them.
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

            // A recycled cell already carries its Holder in its tag, so findViewById runs only
            // once for each inflated cell.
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
            holder.nameText.setText(arrData_string_cat[position]);
            // The listener is replaced on every bind because a recycled button may still hold a
            // listener for the position it showed before.
            holder.imageButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The work is posted to the current thread's looper about 1 ms later, so it
                    // runs after onClick has returned.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            // For example, tapping position 2 shows drawable cat3 with the third
                            // phrase and then plays raw cat_3.
                            imgpag_cat.setImageResource(arrData_img_cat[position]);
                            textpag_cat.setText(arrData_string_cat[position]);

                            // The first tap builds the player from the host activity. Later taps
                            // call stopPalyer on the same player before playRecordId starts the
                            // new clip.
                            if (player == null)
                            {
                                player = new RecordPlayer(getActivity());
                            }
                            else
                            {
                                player.stopPalyer();
                            }
                            player.playRecordId(arrData_music_cat[position]);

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
