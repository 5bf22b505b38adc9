/*
 * Renders the home feed as rows, each a list of one or two show entries, under date headers that
 * mark where a new day begins. Each bind reads the row's first showtime, a count of seconds, and
 * compares it with the previous row's showtime to decide whether to show the header; the first row
 * also shows a time cut from dateTime. A two-entry row fills a pair of product cards. A one-entry
 * row of gift type 2 fills a wide banner, whose badge depends on the entry's age and a flag kept
 * in DBHelper, and any other one-entry row fills the left card only.
 */
package com.app.gift.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.gift.Entity.IndexData;
import com.app.gift.R;
import com.app.gift.api.DBHelper;
import com.app.gift.api.ImageLoader;
import com.app.gift.util.DateUtil;
import com.app.gift.util.DensityUtil;
import com.app.gift.util.Logger;

import java.util.List;

public class ShowtimeListAdapter extends BaseListAdapter<List<IndexData.DataEntity.ListEntity.ShowdataEntity>> {


    /**
     * Square picture side in pixels; 360 stays only when the constructor gets no context.
     */
    private int itemWidth = 360;
    /**
     * Cut from index 11 onward for the first row's time text, so it must hold at least 11
     * characters; for example, a 16-character value shows its last 5.
     */
    private String dateTime;


    public ShowtimeListAdapter(Context context, List<List<IndexData.DataEntity.ListEntity.ShowdataEntity>> objects, String dateTime) {
        super(context, objects);
        this.dateTime = dateTime;
        if (context != null) {
            // Half of the screen width left after an 18dp allowance, worked out once and shared by
            // every row.
            this.itemWidth = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 18.0F)) / 2;
        }

    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        IndexGridHolder holder = null;
        if (convertView == null) {
            holder = new IndexGridHolder(this);
            convertView = View.inflate(this.context, R.layout.item_gridview_time_index, null);
            holder.dateHeader = (RelativeLayout) convertView.findViewById(R.id.left_relayout);
            holder.dateText = (TextView) convertView.findViewById(R.id.left_info_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.right_info_text);
            holder.timeText = (TextView) convertView.findViewById(R.id.right_info_text);
            holder.leftTitleText = (TextView) convertView.findViewById(R.id.left_title);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.left_image);
            holder.rightImageLayout = (LinearLayout) convertView.findViewById(R.id.right_layout);
            holder.firstSource = (TextView) convertView.findViewById(R.id.left_tag_text);
            holder.secondSource = (TextView) convertView.findViewById(R.id.right_tag_text);

            holder.firstPicture = (ImageView) convertView.findViewById(R.id.image_one);
            holder.secondPicture = (ImageView) convertView.findViewById(R.id.image_two);
            holder.firstTitle = (TextView) convertView.findViewById(R.id.text_one);
            holder.secondTitle = (TextView) convertView.findViewById(R.id.text_two);
            holder.firstPrice = (TextView) convertView.findViewById(R.id.text_three);
            holder.secondPrice = (TextView) convertView.findViewById(R.id.text_four);
            holder.firstBadge = (ImageView) convertView.findViewById(R.id.image_three);
            holder.secondBadge = (ImageView) convertView.findViewById(R.id.image_four);
            holder.pairLayout = (LinearLayout) convertView.findViewById(R.id.item_container);

            holder.singleBadge = (ImageView) convertView.findViewById(R.id.single_image_one);
            holder.singlePicture = (ImageView) convertView.findViewById(R.id.single_image_two);
            holder.singleTitle = (TextView) convertView.findViewById(R.id.single_text_one);
            holder.singleLayout = (RelativeLayout) convertView.findViewById(R.id.single_layout);
            holder.secondLayout = (RelativeLayout) convertView.findViewById(R.id.time_pair_layout);
      


            // One params object is resized and given to both pictures, so the pair stays square
            // and equal in size.
            ViewGroup.LayoutParams params = holder.firstPicture.getLayoutParams();
            params.width = this.itemWidth;
            params.height = this.itemWidth;
            holder.firstPicture.setLayoutParams(params);
            holder.secondPicture.setLayoutParams(params);

            convertView.setTag(holder);

        } else {
            holder = (IndexGridHolder) convertView.getTag();
        }
        List<IndexData.DataEntity.ListEntity.ShowdataEntity> showDataItemList = getItem(position);

        // The first entry's showtime decides the header for the whole row; it must parse as a
        // long, or parseLong throws.
        String showtimeLong = showDataItemList.get(0).getShowtime();
        if (position == 0) {

            holder.dateHeader.setVisibility(View.VISIBLE);
            String info =  DateUtil.formatDate(Long.parseLong(showtimeLong));
            // The formatted date loses its first five characters, and the weekday text is appended
            // after a space.
            String date = info.substring(5,info.length());
            String week = DateUtil.getWeekOfDate(Long.parseLong(showtimeLong));
            holder.dateText.setText(date + " " + week);
            holder.timeText.setVisibility(View.VISIBLE);
            // Only the first row shows this time, which comes from the constructor argument, not
            // from the entry.
            String time = dateTime.substring(11, dateTime.length());
            holder.timeText.setText(time);
            holder.leftTitleText.setVisibility(View.VISIBLE);
            holder.leftImage.setVisibility(View.VISIBLE);

        } else {

            long currentTime = Long.parseLong(showDataItemList.get(0).getShowtime());
            // Reading position - 1 is why this comparison runs only for rows after the first.
            long lastTime = Long.parseLong(getItem(position - 1).get(0).getShowtime());
            String currentWeekOfDate = DateUtil.getWeekOfDate(currentTime);
            String lastWeekOfDate = DateUtil.getWeekOfDate(lastTime);
            Logger.log(this.tag,"currentTime:"+currentTime+"--lasttime:"+lastTime+"--currentWeekOfDate:"+currentWeekOfDate+"--lastWeekOfDate:"+lastWeekOfDate);
            // Times are in seconds, so 24*60*60 is one day: the header is hidden when both
            // showtimes are equal, or when they are under 86400 seconds apart and map to the same
            // weekday. For example, 100000 and 150000 differ by 50000, so the header hides only if
            // both give the same weekday text.
            if((currentTime==lastTime)||((Math.abs(currentTime - lastTime)<24*60*60)&&currentWeekOfDate.equals(lastWeekOfDate))){
                holder.dateHeader.setVisibility(View.GONE);
            }else {
                holder.dateHeader.setVisibility(View.VISIBLE);
                String info =  DateUtil.formatDate(Long.parseLong(showtimeLong));
                String date = info.substring(5,info.length());
                String week = DateUtil.getWeekOfDate(Long.parseLong(showtimeLong));
                holder.dateText.setText(date + " " + week);
            }


            // Rows after the first hide the time, left title and left image but keep their space
            // with INVISIBLE.
            holder.timeText.setVisibility(View.INVISIBLE);
            holder.leftTitleText.setVisibility(View.INVISIBLE);
            holder.leftImage.setVisibility(View.INVISIBLE);

        }

        // Both pair layouts are made visible again because a recycled row may have hidden them for
        // a single entry.
        if (showDataItemList.size() == 2) {
            holder.pairLayout.setVisibility(View.VISIBLE);
           holder.secondLayout.setVisibility(View.VISIBLE);
            holder.singleLayout.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(showDataItemList.get(0).getPic_url(), holder.firstPicture, 0);
            ImageLoader.getInstance().displayImage(showDataItemList.get(1).getPic_url(), holder.secondPicture, 0);
            holder.firstTitle.setText(showDataItemList.get(0).getTitle());
            holder.secondTitle.setText(showDataItemList.get(1).getTitle());
            holder.firstPrice.setText(showDataItemList.get(0).getPromotion_price());
            holder.secondPrice.setText(showDataItemList.get(1).getPromotion_price());
            String fromOne = showDataItemList.get(0).getFrom();
            String fromTwo = showDataItemList.get(1).getFrom();
            holder.firstSource.setText(fromOne);
            holder.secondSource.setText(fromTwo);

          // New listeners on each bind tie a tap to the entries shown now, not to those a recycled
          // view showed before.
          holder.firstPicture.setOnClickListener(new ShowtimeFirstClickListener(this, showDataItemList));

          holder.secondPicture.setOnClickListener(new ShowtimeSecondClickListener(this,showDataItemList));

        } else if (showDataItemList.size() == 1) {
              if(showDataItemList.get(0).getGift_type()==2 ){
                  //攻略类型礼物
                  holder.pairLayout.setVisibility(View.GONE);
                  holder.singleLayout.setVisibility(View.VISIBLE);

                  IndexData.DataEntity.ListEntity.ShowdataEntity showdata = showDataItemList.get(0);

                  //时间标志3天==72小时
                  long showtime =  Long.parseLong(showtimeLong);

                  // Only entries under three days old, 259200 seconds, can show the badge; older
                  // ones always hide it.
                  if((System.currentTimeMillis()/1000 - showtime)<3*24*60*60) {
                      // getShowFlag must not return null, as equals is called on its result; "2"
                      // and "0" show the badge, "1" hides it, and any other value leaves the badge
                      // as the recycled view had it.
                      String showFlag = DBHelper.getInstance(this.context).getShowFlag(String.valueOf(showDataItemList.get(0).getId()));
                      if(showFlag.equals("2")){//未读,显示红标
                          holder.singleBadge.setVisibility(View.VISIBLE);
                          // On flag "2" the entry is also passed to addShowTag, so each bind that
                          // sees that flag writes to DBHelper.
                          DBHelper.getInstance(this.context).addShowTag(showdata);
                      }else if(showFlag.equals("0")){//未读,显示红标
                          holder.singleBadge.setVisibility(View.VISIBLE);
                      }else if(showFlag.equals("1")){//已读,不显示红标
                          holder.singleBadge.setVisibility(View.INVISIBLE);
                      }


                  }else{

                      holder.singleBadge.setVisibility(View.INVISIBLE);

                  }

                  ImageLoader.getInstance().displayLargeImage(showdata.getPic_url(),
                          holder.singlePicture, 0);
                  String title = showdata.getTitle();
                  holder.singleTitle.setText(title);
                  // The listener gets the holder as well as the entry, so a tap can reach this
                  // row's views.
                  holder.singlePicture.setOnClickListener(new StrategyClickListener(this, holder, showdata));
              }else{
                  //普通类型礼物
                  holder.pairLayout.setVisibility(View.VISIBLE);
                  // INVISIBLE rather than GONE keeps the second card's space in the row.
                  holder.secondLayout.setVisibility(View.INVISIBLE);
                  holder.singleLayout.setVisibility(View.GONE);
                  // Only the first card is filled; the second card's texts below are cleared so a
                  // recycled pair row does not keep its old second item.
                  ImageLoader.getInstance().displayImage(showDataItemList.get(0).getPic_url(), holder.firstPicture, 0);
                  holder.firstTitle.setText(showDataItemList.get(0).getTitle());
                  holder.secondTitle.setText("");
                  holder.firstPrice.setText(showDataItemList.get(0).getPromotion_price());
                  holder.secondPrice.setText("");
                  String fromOne = showDataItemList.get(0).getFrom();
                  holder.firstSource.setText(fromOne);
                  holder.secondSource.setText("");

                  // The listener takes the whole row list and is attached only to the first
                  // picture.
                  holder.firstPicture.setOnClickListener(new GiftLinkClickListener(this, showDataItemList));


              }

        }

        return convertView;
    }
}
