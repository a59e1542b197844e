// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// the kit's base activity, a plain AppCompatActivity here.
package com.tencent.qcloud.tuikit.timcommon.component.activities;

import androidx.appcompat.app.AppCompatActivity;

public class BaseLightActivity extends AppCompatActivity {
}
