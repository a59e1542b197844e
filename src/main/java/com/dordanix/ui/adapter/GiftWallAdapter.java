/*
 * Draws the gift wall, where each tile shows the gift's image and name. A gift with firstGiveTime
 * 0 is drawn greyed and darkened; otherwise it is drawn in full color with the date it was first
 * given. Tapping a lit tile opens GiftWallDealActivity for that gift id, guarded against repeated
 * taps, while tapping an unlit tile only shows a toast. A new color filter is built on every bind,
 * and the private changeLight helper applies a brightness-only offset to an image.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.ui.activity.mine.GiftWallDealActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.zallenex.svga.model.GiftWallBean;
import com.zallenex.svga.utils.AntiDoubleClickHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GiftWallAdapter extends BaseQuickAdapter<GiftWallBean.DataDTO.RowsDTO, BaseViewHolder> {

    private Activity activity;

    public GiftWallAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftWallBean.DataDTO.RowsDTO item) {
        LinearLayout itemView = helper.getView(R.id.item_gift);
        TextView timetext = helper.getView(R.id.tv_gifttime);
        TextView tv_giftname = helper.getView(R.id.tv_giftname);
        tv_giftname.setText(item.getGiftInfo().getGiftName());
        ImageView giftimg = helper.getView(R.id.img_gift);
        //第一步：获取ColorMatrix对象并设置饱和度为0
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
         //降低亮度，使图片变暗
        float brightness = -20 ; // 亮度偏移值
        // getArray exposes the matrix's own 4x5 row-major array, so shifting indices 4, 9 and 14
        // (the constant offsets of the R, G and B rows) changes colorMatrix in place. With -20,
        // each channel loses 20 of 255 after greyscale, and alpha is untouched.
        float[] matrix = colorMatrix.getArray();
        matrix[4] +=  brightness;
        matrix[9] +=  brightness;
        matrix[14] +=  brightness;

        //第二步：创建ColorMatrixColorFilter对象
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        //第三步：未点亮的礼物以灰色显示
        if (item.getFirstGiveTime() == 0) {
            Glide.with(activity).load(item.getGiftInfo().getGiftResources()).into(giftimg);
            giftimg.setColorFilter(colorMatrixFilter);
            // #8CFFFFFF is white with alpha 0x8C, which is 140 of 255 or about 55% opacity.
            tv_giftname.setTextColor(Color.parseColor("#8CFFFFFF"));
            timetext.setTextColor(Color.parseColor("#8CFFFFFF"));
            timetext.setText("未点亮");
        } else {
            Glide.with(activity).load(item.getGiftInfo().getGiftResources()).into(giftimg);
            // The filter must be cleared because a recycled ImageView may still carry the grey
            // filter from an unlit row.
            giftimg.clearColorFilter();
            tv_giftname.setTextColor(Color.parseColor("#FFFFFF"));
            timetext.setTextColor(Color.parseColor("#FFFFFF"));
            // firstGiveTime is treated as seconds; appending three zeros turns it into
            // milliseconds, so 86400 becomes 86400000.
            long timeStamp = Long.parseLong(item.getFirstGiveTime()+"000");
            // Formats as year-month-day in the device's default time zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String text = sdf.format(new Date(timeStamp));
            timetext.setText(text + "点亮");
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads firstGiveTime from the bound item at click time, so the tap follows the
                // same lit or unlit state that the tile displays.
                if (item.getFirstGiveTime() == 0) {
                    ToastUtil.toastShortMessageCenter("未点亮");

                } else {
                    // Returns without navigating when the helper reports a click too soon after
                    // the previous one.
                    if (AntiDoubleClickHelper.isFastClick()) {
                        return;
                    }
                    Intent intent = new Intent(activity, GiftWallDealActivity.class);
                    intent.putExtra("giftId", item.getId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }

            }
        });
    }
    /**
     * Builds an identity color matrix whose R, G and B offsets equal brightness. Positive values
     * lighten and negative values darken each channel by that amount; for example, -20 subtracts
     * 20 from each channel while alpha passes through. The new filter replaces any filter already
     * on img.
     */
    private void changeLight(ImageView img, int brightness) {
        //创建一个颜色矩阵
        ColorMatrix martix = new ColorMatrix();
        /*
         * 颜色变换矩阵，该数组包含20个值的数组成员，在图像处理时应用于源图像的RGBA四个分量。
         * 5个一组，一共四组, 当轴数值为1，其他两个轴数值为0时，图像保持原本的颜色。
         *  x轴数值越大 该轴颜色越深
         *  x轴数值越小 与该轴相反的轴颜色越深
         *
         *  R1 R2 R3 R4 R5
         *  G1 G2 G3 G4 G5
         *  B1 B2 B3 B4 B5
         *  A1 A2 A3 A4 A5
         *
         *  R = R1*R + R2*G + R3*B + R4*A + R5;
         *  G = G1*R + G2*G + G3*B + G4*A + G5;
         *  B = B1*R + B2*G + B3*B + B4*A + B5;
         *  A = A1*R + A2*G + A3*B + A4*A + A5;
         *
         */
        float[] arry = new float[]{1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0,};
        martix.set(arry);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(martix);
        img.setColorFilter(filter);
    }


}
