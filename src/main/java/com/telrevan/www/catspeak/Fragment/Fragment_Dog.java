/*
 * Shows a grid of 36 dog breed names; tapping a cell's button puts that breed's picture and name
 * into the header views and plays its bark clip. The names, drawables and raw sounds sit in three
 * parallel arrays that share one index, the grid position. getView fills each cell's name and
 * attaches a click listener bound to that position. The listener defers to a runnable that updates
 * the header and drives a single RecordPlayer, which is created lazily and paused in onDestroy.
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

public class Fragment_Dog extends Fragment
{

    /**
     * Created on the first tap and shared by every later tap. It is null until then, so onDestroy
     * checks for null first.
     */
    public RecordPlayer player;
    /**
     * getCount returns this array's length, so it decides how many cells exist. The image and
     * sound arrays must have at least 36 entries too, or a tap on a later cell would index past
     * their end.
     */
    public String[] arrData_string_dog = {
            "阿富汗猎犬","八哥犬","比格猎犬","边境牧羊犬","博美犬","藏獒","斗牛獒犬","杜宾犬","法国斗牛犬","哈士奇","蝴蝶犬","吉娃娃","金毛猎犬","柯基","拉萨犬","腊肠犬","美国可卡犬","牛头梗","秋田犬","萨摩耶","西施犬","喜乐蒂牧羊犬","英国斗牛犬","约克夏","阿拉斯加","柴犬","大白熊犬","大丹犬","德国牧羊犬","法拉王猎犬","贵宾犬","卡斯罗","罗威纳犬","马尔济斯犬","圣伯纳犬","松狮"};
    public int[] arrData_img_dog = {R.drawable.dog_1, R.drawable.dog_2, R.drawable.dog_3, R.drawable.dog_4, R.drawable.dog_5, R.drawable.dog_6, R.drawable.dog_7, R.drawable.dog_8, R.drawable.dog_9, R.drawable.dog_10, R.drawable.dog_11, R.drawable.dog_12, R.drawable.dog_13, R.drawable.dog_14, R.drawable.dog_15, R.drawable.dog_16, R.drawable.dog_17,R.drawable.dog_18,R.drawable.dog_19,R.drawable.dog_20,R.drawable.dog_21,R.drawable.dog_22,R.drawable.dog_23,R.drawable.dog_24,R.drawable.dog_25,R.drawable.dog_26,R.drawable.dog_27,R.drawable.dog_28,R.drawable.dog_29,R.drawable.dog_30,R.drawable.dog_31,R.drawable.dog_32,R.drawable.dog_33,R.drawable.dog_34,R.drawable.dog_35,R.drawable.dog_36};

    public int[] arrData_music_dog = {R.raw.dog_1, R.raw.dog_2, R.raw.dog_3, R.raw.dog_4, R.raw.dog_5, R.raw.dog_6, R.raw.dog_7, R.raw.dog_8, R.raw.dog_9, R.raw.dog_10, R.raw.dog_11, R.raw.dog_12, R.raw.dog_13, R.raw.dog_14, R.raw.dog_15, R.raw.dog_16, R.raw.dog_17,R.raw.dog_18,R.raw.dog_19,R.raw.dog_20,R.raw.dog_21,R.raw.dog_22,R.raw.dog_23,R.raw.dog_24,R.raw.dog_25,R.raw.dog_26,R.raw.dog_27,R.raw.dog_28,R.raw.dog_29,R.raw.dog_30,R.raw.dog_31,R.raw.dog_32,R.raw.dog_33,R.raw.dog_34,R.raw.dog_35,R.raw.dog_36};
    public ImageView imgpag_dog;
    public TextView textpag_dog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle onSavedInstance)
    {
        View layout = inflater.inflate(R.layout.dog_fragment_layout, container, false);
        // Stored as fields so the click runnable, which runs after this method has returned, can
        // update the header with the chosen breed.
        imgpag_dog = (ImageView) layout.findViewById(R.id.imgpag_dog);
        textpag_dog = (TextView) layout.findViewById(R.id.textpag_dog);

        GridView gridView = (GridView) layout.findViewById(R.id.gridview_fragmentdog);
        gridView.setAdapter(new MyAdapter_FragmentDog());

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
    private class MyAdapter_FragmentDog extends BaseAdapter
    {
        @Override
        public int getCount()
        {
            return arrData_string_dog.length;
        }

        @Override
        public Object getItem(int i)
        {
            // Neither an item object nor a stable id is provided; the cells are bound straight
            // from the arrays by position.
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

            // Inflation only happens when the grid has no view to recycle. The cell layout and
            // view ids used here are the same ones the cat fragment uses. The holder stored as the
            // tag saves the lookups on later binds.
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
            holder.nameText.setText(arrData_string_dog[position]);
            // A fresh listener is set on each bind so that a recycled cell never keeps the
            // position it was last bound to.
            holder.imageButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Handler posts to the looper of the thread that is handling the click,
                    // delaying the runnable by 1 ms so it runs after onClick has finished.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {

                            // Position 9, for instance, shows drawable dog_10, sets the tenth
                            // name, and plays raw dog_10.
                            imgpag_dog.setImageResource(arrData_img_dog[position]);
                            textpag_dog.setText(arrData_string_dog[position]);

                            // The first tap creates the player; every later tap stops the current
                            // clip through stopPalyer before playing the next one.
                            if (player == null)
                            {
                                player = new RecordPlayer(getActivity());
                            }
                            else
                            {
                                player.stopPalyer();
                            }
                            player.playRecordId(arrData_music_dog[position]);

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
