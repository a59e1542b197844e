/*
 * Shows a gift message with the recipient's name, the gift's image and its count drawn as digit
 * images, and mirrors the layout for messages the user sent. layoutVariableViews fills the views
 * and passes the count string to setImageViewBackground, which picks the drawables by building
 * their names at runtime.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSendGifMessageBean;

/***
 *  礼物消息
 * */
public class CustomSendGifMessageHolder extends MessageContentHolder {
    public CustomSendGifMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_send_gif_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        FrameLayout fly_gifbg;
        LinearLayout ll_gif, order_item, ll_gifimg, ll_num;
        TextView tv_name;
        ImageView img_gif, img_num_one, img_num_two, img_num_icon;
        fly_gifbg = itemView.findViewById(R.id.fly_gifbg);
        ll_gif = itemView.findViewById(R.id.ll_gif);
        order_item = itemView.findViewById(R.id.order_item);
        ll_gifimg = itemView.findViewById(R.id.ll_gifimg);
        ll_num = itemView.findViewById(R.id.ll_num);
        tv_name = itemView.findViewById(R.id.tv_name);
        img_gif = itemView.findViewById(R.id.img_gif);
        img_num_one = itemView.findViewById(R.id.img_num_one);
        img_num_two = itemView.findViewById(R.id.img_num_two);
        img_num_icon = itemView.findViewById(R.id.img_num_icon);
        if (msg instanceof CustomSendGifMessageBean) {
            CustomSendGifMessageBean bean = (CustomSendGifMessageBean) msg;
            // Own messages are flipped horizontally with scale -1; the else branch resets scale to
            // 1 because recycled views keep whatever the last binding set.
            if (msg.isSelf()) {
                order_item.setScaleX(-1);
                tv_name.setScaleX(-1);
                ll_num.setScaleX(-1);
            } else {
                order_item.setScaleX(1);
                tv_name.setScaleX(1);
                ll_num.setScaleX(1);
            }
            tv_name.setText("送" + bean.getContent().getUserName() + " 一个" + bean.getContent().getGiftName());
            // Glide loads the gift resource into img_gif, tied to the card's context.
            Glide.with(ll_gif.getContext()).load(bean.getContent().getGiftResources()).into(img_gif);
            setImageViewBackground(img_num_one,  img_num_two, bean.getContent().getSendGiftCount());
        }

        // An empty listener still makes order_item clickable, so taps on it are taken and do
        // nothing.
        order_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // With no reactions, the bubble background and padding are removed.
        if (msg.getMessageReactBean() == null || msg.getMessageReactBean().getReactSize() <= 0) {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
        }
        setStartEndPadding();
    }

    /***
     * *********阿拉伯数字对应的图片资源ID*********
     *        */
    public void setImageViewBackground(ImageView imageViewOne,ImageView imageViewTwo, String numberStr) {
        try {
            int number = Integer.parseInt(numberStr);

            // 根据数字的范围来确定图片资源
            if (number >= 1 && number <= 9) {
                // 如果是1-9之间的数字，直接设置一个图片资源
                String resourceName = "ic_num_" + number;
                // getIdentifier looks the drawable up by name and returns 0 when none exists, and
                // a background of 0 clears the view.
                int resourceId = imageViewOne.getResources().getIdentifier(resourceName, "drawable", imageViewOne.getContext().getPackageName());
                imageViewOne.setBackgroundResource(resourceId);
                // Clearing the second view stops a recycled row from keeping an old ones digit.
                imageViewTwo.setBackgroundResource(0);
            } else if (number >= 10 && number <= 99) {
                // 如果是10-99之间的数字，分别设置两个图片资源
                int tensDigit = Character.getNumericValue(numberStr.charAt(0));
                int onesDigit = Character.getNumericValue(numberStr.charAt(1));
                String resourceNameOne = "ic_num_" + tensDigit;
                int resourceIdOne = imageViewOne.getResources().getIdentifier(resourceNameOne, "drawable", imageViewOne.getContext().getPackageName());
                imageViewOne.setBackgroundResource(resourceIdOne);
                String resourceNameTwo = "ic_num_" + onesDigit;
                int resourceIdTwo = imageViewTwo.getResources().getIdentifier(resourceNameTwo, "drawable", imageViewTwo.getContext().getPackageName());
                imageViewTwo.setBackgroundResource(resourceIdTwo);
            }
        } catch (NumberFormatException e) {
            // 处理非数字字符串的异常情况
        }
    }

    /**
     * Maps 1 to 9 onto a fixed table by index, e.g. 3 gives index 2 and ic_num_3; any other value
     * leaves the background unchanged.
     */
    public void setImageViewBackgroundOne(ImageView imageView, int number) {
        int[] imageResources = {
                R.drawable.ic_num_1,
                R.drawable.ic_num_2,
                R.drawable.ic_num_3,
                R.drawable.ic_num_4,
                R.drawable.ic_num_5,
                R.drawable.ic_num_6,
                R.drawable.ic_num_7,
                R.drawable.ic_num_8,
                R.drawable.ic_num_9
        };

        if (number >= 1 && number <= 9) {
            imageView.setBackgroundResource(imageResources[number - 1]);
        }
    }
}
