/*
 * A fragment that loads a paged list of playmate records through MyPresenter, lets the user pick
 * records and set a count for each, and totals unit price × count in a bottom bar. Three request
 * kinds share the one onSuccess callback, which tells them apart by selectType: the plain list, a
 * keyword search shown in a dialog, and a filtered list. The list adapter, the search dialog and
 * the detail dialog all read and change the shared selectDTO list and its record objects. Ordering
 * turns 1 to 9 picks into parcelable beans and starts NewCardPlaceOrderActivity.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.NewAddSelectCardMemberBean;
import com.zallenex.svga.model.PageHomePageInfoBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.CustomLoadingDialog;
import com.zallenex.svga.view.NeonTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements BaseView so that MyPresenter delivers each request's result to onSuccess or onFailed
 * on this fragment.
 */
public class NewSelectMenberFragment extends Fragment implements BaseView {
    /**
     * Argument keys for show() and onCreate; show() writes every key except RECOMMEND_USER.
     */
    private static final String ORDER_TYPE_ID = "order_type_id";
    private static final String ORDER_TYPE_NAME = "order_type_name";
    private static final String RECOMMEND_USER = "recommend_user";
    private static final String CLUB_ID = "club_id";
    private static final String GROUP_ID = "group_id";
    private RecyclerView recyclerView;
    private RecyclerView selectRecyclerView;
    /**
     * Current club and order type ids; set from the arguments, loadData or loadDataScreen, sent by
     * requestGiftList and passed on to the order screen.
     */
    private String mOrderTypeIdd, mClubIdd;
    private TextView tvMenbernum;
    /**
     * Next page to request. A value of 1 means the response replaces the list and restarts the
     * selection; onSuccess raises it after each plain or filtered page that has records.
     */
    private int mPage = 1;
    /**
     * Page size for the plain and filtered list; the keyword search sends its own size of 60.
     */
    private int mPageSize = 20;
    private LinearLayout llPlaceOrder;
    private View viewLine;
    private TextView btvSend;
    private RefreshLayout refresh;
    private LinearLayout llDetail;
    private TextView tvSearchSelected;
    private TextView tvSelectedNum;
    private TextView tvTotalPrice, tvDetaleTotal;
    private TextView btvOrder, btvSearchOrder;
    private LinearLayout llSelectaAl;
    private CheckBox checkBoxAll;
    private BaseRecyclerAdapter adapterScreen, adapterDetail;
    private NewSelectMenberOrderListAdapter listAdapter;
    //传递的选中的推荐大神列表
    private List<String> recommendUserIds = new ArrayList<>();
    private MyPresenter myPresenter;
    private boolean isSelectAll = false;
    private String orderTypeName;
    /**
     * Sum of unitPrice × count over selectDTO, recomputed by the list adapter callbacks and shown
     * in the bar and as the starting total of both dialogs.
     */
    private BigDecimal specialPrice = new BigDecimal(BigDecimal.ZERO.toString());
    private  List<NewAddSelectCardMemberBean> newAddSelectMemberBeans = new ArrayList<>();
    private NewSelectMenberOrderActivity newSelectMenberOrderActivity;
    /**
     * Page from the last keyword search response; only the search branch of onSuccess reads it.
     */
    private PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO data;
    /**
     * Page from the last plain or filtered response; dropPicksOfPage and the detail dialog's
     * select-all check compare against its records.
     */
    private PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO playmateBaseVoPageDTO;
    /**
     * Holds the selected records. After each list load its entries for that response's records are
     * replaced by them (a first page starts it over), so it holds the same objects the list adapter
     * shows, and changes to isSelected or count made through either one are seen by both.
     */
    private List<PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO> selectDTO = new ArrayList<>();
    private CustomLoadingDialog customLoadingView;
    private String getGroupId;
    /**
     * Request mode: "0" plain list, "1" keyword search, "2" filtered list. It is set when a
     * request is sent and read when a response arrives, so a response is handled in whichever mode
     * was set last.
     */
    private String selectType = "0";
    /**
     * Filter ids kept for requestGiftList; an empty value or "0" leaves that filter out of the
     * request.
     */
    private String mGenderIdd, mGradingIdd, mPriceIdd;
    /**
     * Club and order type ids saved by loadSearch for the search dialog's search button.
     */
    private String activiClubId, activiOrderTypeId;
    /**
     * Total that the two dialogs compute and show in their own labels; specialPrice is only
     * recomputed in the list adapter callbacks.
     */
    private BigDecimal specialPriceUser = new BigDecimal(BigDecimal.ZERO.toString());

    /**
     * Factory that packs the ids and the order type name into the arguments read back in onCreate.
     */
    public static NewSelectMenberFragment show(String OrderTypeId, String orderTypeName, String clubId, String groupId) {
        NewSelectMenberFragment fragment = new NewSelectMenberFragment();
        Bundle args = new Bundle();
        args.putString(ORDER_TYPE_ID, OrderTypeId);
        args.putString(ORDER_TYPE_NAME, orderTypeName);
        args.putString(CLUB_ID, clubId);
        args.putString(GROUP_ID, groupId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created here and again in onCreateView; each call replaces the field.
        myPresenter = new MyPresenter(getContext(), this);
        if (getArguments() != null) {
            mPage = 1;
            mOrderTypeIdd = getArguments().getString(ORDER_TYPE_ID);
            orderTypeName = getArguments().getString(ORDER_TYPE_NAME);
            mClubIdd = getArguments().getString(CLUB_ID);
            getGroupId = getArguments().getString(GROUP_ID);
            // Bundle.getStringArrayList returns null for a missing key, and show() does not put
            // this key, so a fragment made by show() gets null here.
            recommendUserIds = getArguments().getStringArrayList(RECOMMEND_USER);

        }
    }

    //重新加载列表
    public void loadData(String clubId, String orderTypeId) {
        mPage = 1;
        selectType = "0";
        mClubIdd = clubId;
        mOrderTypeIdd = orderTypeId;
        Map<String, Object> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("orderTypeId", orderTypeId);

        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("size", mPageSize);
        jsonMap.put("current", mPage);

        Map<String, Object> finalMap = new HashMap<>();
        finalMap.put("dto", map);
        finalMap.put("page", jsonMap);
        finalMap.put("clubId", clubId);
        finalMap.put("orderTypeId", orderTypeId);
        Log.e("数据：", "loadDataScreen: " + finalMap);
        myPresenter.pageHomePageInfo(finalMap);

    }

    //搜索按钮点击显示搜索的列表
    public void loadDataSearch(String clubId, String orderTypeId, String keyWord) {
        selectType = "1";
        Map<String, Object> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("orderTypeId", orderTypeId);
        map.put("keyword", keyWord);

        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("size", 60);
        jsonMap.put("current", 1);

        Map<String, Object> finalMap = new HashMap<>();
        finalMap.put("dto", map);
        finalMap.put("page", jsonMap);
        finalMap.put("clubId", clubId);
        finalMap.put("orderTypeId", orderTypeId);

        myPresenter.pageHomePageInfo(finalMap);
    }

    //  筛选的列表
    public void loadDataScreen(String clubId, String orderTypeId, String genderId, String gradingId, String priceId) {
        selectType = "2";
        mPage = 1;
        mClubIdd = clubId;
        mOrderTypeIdd = orderTypeId;
        mGenderIdd = genderId;
        mGradingIdd = gradingId;
        mPriceIdd = priceId;
        Map<String, Object> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("orderTypeId", orderTypeId);

        if (!TextUtils.isEmpty(priceId) && !priceId.equals("0")) {
            map.put("priceFilter", priceId);
        }
        if (!TextUtils.isEmpty(genderId) && !genderId.equals("0")) {
            map.put("userGender", genderId);
        }
        if (!TextUtils.isEmpty(gradingId) && !gradingId.equals("0")) {
            List<String> orderTypeSubId = new ArrayList<>();
            orderTypeSubId.add(gradingId);
            map.put("orderTypeSubId", orderTypeSubId);
        }

        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("size", mPageSize);
        jsonMap.put("current", mPage);

        Map<String, Object> finalMap = new HashMap<>();
        finalMap.put("dto", map);
        finalMap.put("page", jsonMap);
        finalMap.put("clubId", clubId);
        finalMap.put("orderTypeId", orderTypeId);
        myPresenter.pageHomePageInfo(finalMap);

    }
    //保存搜索用的参数并显示搜索弹窗
    public void loadSearch(String activiClubId, String activiOrderTypeId){
        this.activiClubId = activiClubId;
        this.activiOrderTypeId = activiOrderTypeId;
        dialogSearch();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View addView = inflater.inflate(R.layout.fragment_select_menber, container, false);
        // The host must be a NewSelectMenberOrderActivity, or this cast throws ClassCastException.
        newSelectMenberOrderActivity = ((NewSelectMenberOrderActivity)getActivity());

        myPresenter = new MyPresenter(getContext(), this);
        recyclerView = addView.findViewById(R.id.recycler_view);
        selectRecyclerView = addView.findViewById(R.id.recyclerView);
        tvMenbernum = addView.findViewById(R.id.tv_menbernum);
        llPlaceOrder = addView.findViewById(R.id.ll_place_order);
        viewLine = addView.findViewById(R.id.view_line);
        btvSend = addView.findViewById(R.id.btv_send);
        refresh = addView.findViewById(R.id.refresh);
        llDetail = addView.findViewById(R.id.ll_detail);
        tvSelectedNum = addView.findViewById(R.id.tv_selected_num);
        tvTotalPrice = addView.findViewById(R.id.tv_total_price);
        btvOrder = addView.findViewById(R.id.btv_order);
        llSelectaAl = addView.findViewById(R.id.ll_select_all);
        checkBoxAll = addView.findViewById(R.id.check_box_all);
        // The bar holding 全选, 明细 and 下单 is this fragment's; the layout hides it for SelectMenberFragment.
        ((View) llSelectaAl.getParent()).setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

      // The list adapter starts with no data; onSuccess fills it. Its callbacks recompute the bar
      // from selectDTO. Because selectDTO holds the adapter's own record objects, count changes
      // made in the adapter are already visible when the total is summed.
      listAdapter = new NewSelectMenberOrderListAdapter(R.layout.item_new_select_menber_order_list, getContext(), null, new NewSelectMenberOrderListAdapter.onBtnClickListener() {
            @Override
            public void btnSelect(int position, PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO data) {
                // Adds or removes the record according to its isSelected as it is when the
                // callback runs.
                if (data.isSelected){
                    selectDTO.add(data);
                }else {
                    selectDTO.remove(data);
                }
                // Recomputes from zero over every pick. For example, picks of 30 × "2" and 15 ×
                // "1" give 75. Counts are strings parsed by new BigDecimal, so a non-numeric count
                // throws NumberFormatException.
                specialPrice = new BigDecimal(BigDecimal.ZERO.toString());
                for (int i = 0 ; i < selectDTO.size(); i++){
                    specialPrice = specialPrice.add(selectDTO.get(i).getUnitPrice().multiply(new BigDecimal(selectDTO.get(i).getCount())));
                }
                tvSelectedNum.setText("已选"+selectDTO.size()+"人");
                tvTotalPrice.setText(specialPrice+"");
                btvOrder.setText("下单("+selectDTO.size()+")");

            }

            @Override
            public void toDetail(int pos, String usrid) {

            }

            // A count changed on a selected record; the picks themselves stay the same, so only
            // the total and labels are redone.
            @Override
            public void ivMinus() {
                specialPrice = new BigDecimal(BigDecimal.ZERO.toString());
                for (int i = 0 ; i < selectDTO.size(); i++){
                    specialPrice = specialPrice.add(selectDTO.get(i).getUnitPrice().multiply(new BigDecimal(selectDTO.get(i).getCount())));
                }
                tvSelectedNum.setText("已选"+selectDTO.size()+"人");
                tvTotalPrice.setText(specialPrice+"");
                btvOrder.setText("下单("+selectDTO.size()+")");
            }

            // Same recomputation as ivMinus, after a count increase.
            @Override
            public void ivAdd() {
                specialPrice = new BigDecimal(BigDecimal.ZERO.toString());
                for (int i = 0 ; i < selectDTO.size(); i++){
                    specialPrice = specialPrice.add(selectDTO.get(i).getUnitPrice().multiply(new BigDecimal(selectDTO.get(i).getCount())));
                }
                tvSelectedNum.setText("已选"+selectDTO.size()+"人");
                tvTotalPrice.setText(specialPrice+"");
                btvOrder.setText("下单("+selectDTO.size()+")");
            }
        });

        recyclerView.setAdapter(listAdapter);

        // Must run after refresh is found, because it installs the header, footer and listener on
        // it.
        mRefresh();

        llDetail.setOnClickListener(v -> {
            dialogDetail();
        });
        // The order button accepts 1 to 9 picks. With 0 picks it shows "please choose"; with 10 or
        // more it shows "at most 9".
        btvOrder.setOnClickListener(v -> {
            if (selectDTO.size() == 0){
                Toaster.show("请选择大神");
                return;
            }
            if (selectDTO.size() > 9){
                Toaster.show("最多选择9人");
                return;
            }

            // Cleared first so that repeated taps do not pile up beans from earlier taps.
            newAddSelectMemberBeans.clear();
            for (int i = 0; i < selectDTO.size(); i ++){
                NewAddSelectCardMemberBean bena = new NewAddSelectCardMemberBean(selectDTO.get(i).getId()
                        ,selectDTO.get(i).getUserNickname(), selectDTO.get(i).getUserAvatar(),
                        selectDTO.get(i).getTierId(),  selectDTO.get(i).getUnitPrice(),
                        selectDTO.get(i).getTierName(),selectDTO.get(i).getCount());
                newAddSelectMemberBeans.add(bena);
            }
            Intent intent = new Intent(getContext(), NewCardPlaceOrderActivity.class);
            // The start uses the fragment's context, not an activity method; this flag lets that
            // start open a new task if needed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("orderTypeId",mOrderTypeIdd);
            intent.putExtra("orderType",orderTypeName);
            intent.putExtra("clubIdd",mClubIdd);
            intent.putExtra("groupId",getGroupId);
            Bundle bundle = new Bundle();
            // newAddSelectMemberBeans is created as an ArrayList and never reassigned, so this
            // cast holds.
            bundle.putParcelableArrayList("listSelectMember", (ArrayList<? extends Parcelable>) newAddSelectMemberBeans);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
        });

        // Flips the select-all box, empties selectDTO, and passes the new box state to the
        // adapter.
        llSelectaAl.setOnClickListener(v -> {
            checkBoxAll.setChecked(!checkBoxAll.isChecked());
            selectDTO.clear();
            listAdapter.setSelectedPosition(checkBoxAll.isChecked());
        });
        return addView;
    }

    /**
     * Before the picks of a loaded page are taken in: a first page starts the selection over, a
     * later page drops only its own records' entries, so picks from earlier pages stay.
     */
    private void dropPicksOfPage() {
        // A first page clears the selection. Only later pages need the per-id removal below.
        if (mPage == 1){
            selectDTO.clear();
            return;
        }
        // The outer loop runs backwards so that removing at i does not skip an entry. For example,
        // with selectDTO [A, B, C] and a page that holds B, i=2 keeps C, i=1 removes B, and i=0
        // keeps A. It reads playmateBaseVoPageDTO, so it must run after onSuccess stores the new
        // page.
        for (int i = selectDTO.size() - 1; i >= 0; i--){
            for (int j = 0 ; j < playmateBaseVoPageDTO.getRecords().size(); j++){
                if (selectDTO.get(i).getId().equals(playmateBaseVoPageDTO.getRecords().get(j).getId())){
                    selectDTO.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Used by both refresh and load-more. It sends the stored page and filters. After a keyword
     * search it sets selectType back to the plain list, since the response belongs to the main list.
     */
    private void requestGiftList() {
          // A new loading dialog is shown for every refresh and load-more; onSuccess and onFailed
          // close it.
          showLoading();
        // Mode "2" is kept, so load-more after a filter is still handled by the filter branch.
        if (selectType.equals("1")){
            selectType = "0";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("clubId",mClubIdd);
        map.put("orderTypeId",mOrderTypeIdd);

        if (!TextUtils.isEmpty(mPriceIdd) && !mPriceIdd.equals("0")){
            map.put("priceFilter", mPriceIdd);
        }
        if (!TextUtils.isEmpty(mGenderIdd) && !mGenderIdd.equals("0")){
            map.put("userGender", mGenderIdd);
        }
        if (!TextUtils.isEmpty(mGradingIdd) && !mGradingIdd.equals("0")){
            List<String> orderTypeSubId = new ArrayList<>();
            orderTypeSubId.add(mGradingIdd);
            map.put("orderTypeSubId", orderTypeSubId);
        }

        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("size", mPageSize);
        // onSuccess has already moved mPage past the last page received, so load-more asks for the
        // next one; refresh sets mPage to 1 first.
        jsonMap.put("current", mPage);

        Map<String, Object> finalMap = new HashMap<>();
        finalMap.put("dto", map);
        finalMap.put("page", jsonMap);
        finalMap.put("clubId", mClubIdd);
        finalMap.put("orderTypeId", mOrderTypeIdd);
        myPresenter.pageHomePageInfo(finalMap);
    }

    public void mRefresh() {
        refresh.setRefreshHeader(new ClassicsHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestGiftList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                requestGiftList();

                // The refresh indicator is closed right after the request is sent, without waiting
                // for the response. resetNoMoreData allows load-more again after an earlier
                // no-more-data state.
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();

            }
        });
    }

    /**
     * Opens a bottom dialog that lists the picks. Its adapter is built on selectDTO itself, so
     * each row is a pick, and edits here change the same records the main list shows.
     */
    public void dialogDetail(){
        Dialog personInfoDialog = new Dialog(getContext(), com.tencent.qcloud.tuikit.tuigroup.R.style.recharge_pay_dialog);
        View addfriend = LayoutInflater.from(getContext()).inflate(R.layout.dialog_detail, null);
        LinearLayout llClose = addfriend.findViewById(R.id.ll_close);
        RecyclerView recyclerView = addfriend.findViewById(R.id.recycler_special);
        TextView btvOrderDetile = addfriend.findViewById(R.id.btv_order);
        TextView tvDetileSelected = addfriend.findViewById(R.id.tv_detile_selected);
        TextView tvDetaleTotal = addfriend.findViewById(R.id.tv_detale_total);

        // Drops entries whose isSelected is false before showing them. The loop runs backwards so
        // removals do not skip entries.
        for (int i = selectDTO.size() - 1; i >= 0; i--){
            if (!selectDTO.get(i).isSelected){
                selectDTO.remove(selectDTO.get(i));
            }
        }
        tvDetileSelected.setText("已选"+selectDTO.size()+"人");
        // Shows the total from the last list-side recomputation; the row buttons below then write
        // their own total.
        tvDetaleTotal.setText(specialPrice+"");
        btvOrderDetile.setText("下单("+selectDTO.size()+")");

        personInfoDialog.setContentView(addfriend);
        Window dialogWindow = personInfoDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;  //此处可以设置dialog显示的位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The 400 px top padding on the decor view sets the content below the top edge of the
        // window.
        personInfoDialog.getWindow().getDecorView().setPadding(0, 400, 0, 0);
        personInfoDialog.getWindow().setAttributes(lp);
        personInfoDialog.show();

        llClose.setOnClickListener(v -> {
            personInfoDialog.dismiss();
        });

        // Same 1-to-9 check and bean building as the bar's order button; afterwards the dialog is
        // closed.
        btvOrderDetile.setOnClickListener(v -> {
            if (selectDTO.size() == 0){
                Toaster.show("请选择大神");
                return;
            }
            if (selectDTO.size() > 9){
                Toaster.show("最多选择9人");
                return;
            }

            newAddSelectMemberBeans.clear();
            for (int i = 0; i < selectDTO.size(); i ++){
                NewAddSelectCardMemberBean bena = new NewAddSelectCardMemberBean(selectDTO.get(i).getId()
                        ,selectDTO.get(i).getUserNickname(), selectDTO.get(i).getUserAvatar(),
                        selectDTO.get(i).getTierId(),  selectDTO.get(i).getUnitPrice(),
                        selectDTO.get(i).getTierName(),selectDTO.get(i).getCount());
                newAddSelectMemberBeans.add(bena);
            }
            Intent intent = new Intent(getContext(), NewCardPlaceOrderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("orderTypeId",mOrderTypeIdd);
            intent.putExtra("orderType",orderTypeName);
            intent.putExtra("clubIdd",mClubIdd);
            intent.putExtra("groupId",getGroupId);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("listSelectMember", (ArrayList<? extends Parcelable>) newAddSelectMemberBeans);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
            personInfoDialog.dismiss();
        });

        // Kept in a field so the row toggle can refresh it. Because it is built on selectDTO,
        // removing from selectDTO and notifying removes the row.
        adapterDetail = new BaseRecyclerAdapter<PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO>(getContext(),R.layout.item_select_menber_dialogdetail_list,selectDTO) {
            @Override
            public void convert(BaseViewHolder holder, PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO o, int position) {
                NeonTextView tvUsername = holder.getView(R.id.tv_username);
                LinearLayout flySelect = holder.getView(R.id.fly_select);
                CheckBox groupMemberCheckBox = holder.getView(R.id.group_member_check_box);
                TextView tvDetileCode = holder.getView(R.id.tv_detile_code);
                TextView tvDetileGrade = holder.getView(R.id.tv_detile_grade);
                TextView tvPrice = holder.getView(R.id.tv_price);
                TextView ivMinus = holder.getView(R.id.iv_minus);
                EditText editValue = holder.getView(R.id.edit_value);
                TextView ivAdd = holder.getView(R.id.iv_add);

                // The count field takes no keyboard input, so counts change only through the minus
                // and plus buttons.
                editValue.setFocusable(false);
                editValue.setFocusableInTouchMode(false);

                tvUsername.setText(o.getUserNickname());
                groupMemberCheckBox.setChecked(o.isSelected);
                groupMemberCheckBox.setSelected(o.isSelected);
                // Shows only the integer part of the price; intValue truncates, so 12.50 shows as
                // 12.
                tvPrice.setText((o.getUnitPrice().intValue())+"");

                GlideEngine.loadUserIcon(holder.getView(R.id.img_avater), o.getUserAvatar(),30);

                tvDetileGrade.setText(o.getTierName());

                // The special code is shown unless it is empty or "0"; in that case the user code
                // is shown.
                if (TextUtils.isEmpty(o.getUserSpecialCode()) || o.getUserSpecialCode().equals("0")){
                    tvDetileCode.setText("专属码："+o.getUserCode());
                }else {
                    tvDetileCode.setText("专属码："+o.getUserSpecialCode());
                }

                editValue.setText(o.getCount());
                // Lowers the count only while it is above 1, for example 3 to 2. position indexes
                // selectDTO because the adapter is built on it. The same id is then passed to the
                // list adapter's ivMinus, and the total is summed into specialPriceUser for the
                // dialog labels only.
                ivMinus.setOnClickListener(v -> {
                    if (Integer.parseInt(editValue.getText().toString())>1){
                        editValue.setText((Integer.parseInt(editValue.getText().toString()) - 1)+"");
                        selectDTO.get(position).setCount(editValue.getText().toString());

                        for (int i = 0 ; i<listAdapter.getData().size(); i++){
                            if (listAdapter.getData().get(i).getId().equals(o.getId())){
                                listAdapter.ivMinus(i);
                            }
                        }
                        specialPriceUser= new BigDecimal(BigDecimal.ZERO.toString());
                        for (int i = 0 ; i < selectDTO.size(); i++){
                            specialPriceUser = specialPriceUser.add(selectDTO.get(i).getUnitPrice().multiply(new BigDecimal(selectDTO.get(i).getCount())));
                        }
                        tvDetileSelected.setText("已选"+selectDTO.size()+"人");
                        tvDetaleTotal.setText(specialPriceUser+"");
                        btvOrderDetile.setText("下单("+selectDTO.size()+")");
                    }else {
                        // At a count of 1 a toast is shown and nothing changes: at least 1 must
                        // stay.
                        ToastUtil.toastShortMessageCenter("最少选择1单");
                    }

                });
                // Raises the count with no upper limit, then syncs the list adapter by id and
                // recomputes the dialog total the same way as minus.
                ivAdd.setOnClickListener(v -> {

                    editValue.setText((Integer.parseInt(editValue.getText().toString()) + 1)+"");
                    selectDTO.get(position).setCount(editValue.getText().toString());
                    for (int i = 0 ; i<listAdapter.getData().size(); i++){
                        if (listAdapter.getData().get(i).getId().equals(o.getId())){
                            listAdapter.ivAdd(i);
                        }
                    }
                    specialPriceUser= new BigDecimal(BigDecimal.ZERO.toString());
                    for (int i = 0 ; i < selectDTO.size(); i++){
                        specialPriceUser = specialPriceUser.add(selectDTO.get(i).getUnitPrice().multiply(new BigDecimal(selectDTO.get(i).getCount())));
                    }
                    tvDetileSelected.setText("已选"+selectDTO.size()+"人");
                    tvDetaleTotal.setText(specialPriceUser+"");
                    btvOrderDetile.setText("下单("+selectDTO.size()+")");
                });
                // Every row here starts selected, since unselected entries were pruned on opening,
                // so a tap unchecks it. The count goes back to "1", so a later pick starts at 1,
                // and the record leaves selectDTO. The list adapter is updated by id.
                flySelect.setOnClickListener(v -> {
                    groupMemberCheckBox.setChecked(!groupMemberCheckBox.isChecked());
                        o.isSelected = groupMemberCheckBox.isChecked();
                    //自动的默认的选项是1，如果选中了就可以加数量，如果停止取消选中下次该数量重置1
                    selectDTO.get(position).setCount("1");
                    selectDTO.remove(o);
                    for (int i = 0 ; i<listAdapter.getData().size(); i++){
                        if (listAdapter.getData().get(i).getId().equals(o.getId())){
                            listAdapter.setSelectedPositionItem(groupMemberCheckBox.isChecked(),o.getId(),i);
                        }
                    }
                    // The select-all box is ticked only when the number of picks equals the number
                    // of records in the last plain or filtered page.
                    if (playmateBaseVoPageDTO.getRecords().size() == selectDTO.size()){
                        checkBoxAll.setChecked(true);
                    }else {
                        checkBoxAll.setChecked(false);
                    }
                    specialPriceUser= new BigDecimal(BigDecimal.ZERO.toString());
                    for (int i = 0 ; i < selectDTO.size(); i++){
                        specialPriceUser = specialPriceUser.add(selectDTO.get(i).getUnitPrice().multiply(new BigDecimal(selectDTO.get(i).getCount())));
                    }
                    tvDetileSelected.setText("已选"+selectDTO.size()+"人");
                    tvDetaleTotal.setText(specialPriceUser+"");
                    btvOrderDetile.setText("下单("+selectDTO.size()+")");
                    // Removing the last pick closes the dialog; otherwise the rows are redrawn
                    // without the removed record.
                    if (selectDTO.size() == 0){
                        personInfoDialog.dismiss();
                    }else {
                        adapterDetail.notifyDataSetChanged();
                    }
                });


            }
        };
        recyclerView.setAdapter(adapterDetail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapterDetail.notifyDataSetChanged();

    }

    /**
     * Opens the keyword search dialog. It points the fragment's recyclerView, tvDetaleTotal and
     * label fields at this dialog's views, so the search response's adapter and the search row
     * toggles draw into this dialog.
     */
    public void dialogSearch(){
        Dialog personInfoDialog = new Dialog(getContext(), com.tencent.qcloud.tuikit.tuigroup.R.style.recharge_pay_dialog);
        View addfriend = LayoutInflater.from(getContext()).inflate(R.layout.dialog_search, null);
        LinearLayout llClose = addfriend.findViewById(R.id.ll_close);
        LinearLayout llDetail = addfriend.findViewById(R.id.ll_detail);
        recyclerView = addfriend.findViewById(R.id.recycler_special);
        tvSearchSelected = addfriend.findViewById(R.id.tv_search_selected);
        btvSearchOrder = addfriend.findViewById(R.id.btv_search_order);
        tvDetaleTotal = addfriend.findViewById(R.id.tv_detale_total);

        tvSearchSelected.setText("已选"+selectDTO.size()+"人");
        // A total that compares equal to zero is shown as "0", so a zero with a scale such as 0.00
        // also shows as "0".
        tvDetaleTotal.setText(specialPrice.compareTo(BigDecimal.ZERO) != 0 ? specialPrice.toString() : "0");
        btvSearchOrder.setText("下单("+selectDTO.size()+")");

        EditText searchEdt = addfriend.findViewById(R.id.search_edt);
        TextView btnSearch = addfriend.findViewById(R.id.btn_search);

        personInfoDialog.setContentView(addfriend);
        Window dialogWindow = personInfoDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;  //此处可以设置dialog显示的位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  //宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        personInfoDialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        personInfoDialog.getWindow().setAttributes(lp);
        personInfoDialog.show();

        llClose.setOnClickListener(v -> {
            personInfoDialog.dismiss();
        });

        // Uses the ids saved by loadSearch and sends the text exactly as typed; the result is
        // handled by the search branch of onSuccess.
        btnSearch.setOnClickListener(v -> {
            loadDataSearch(activiClubId,activiOrderTypeId,searchEdt.getText().toString());
        });

        // The dialog's order button only closes the dialog; picks made in it stay in selectDTO.
        btvSearchOrder.setOnClickListener(v -> {
            personInfoDialog.dismiss();
        });

        // Opens the detail dialog on top of the search dialog, over the same selectDTO.
        llDetail.setOnClickListener(v -> {
            dialogDetail();
        });

    }

    @Override
    public void onSuccess(Object object) {
        // The loading dialog is closed first, whatever the response type. Objects that are not a
        // PageHomePageInfoBean are otherwise ignored.
        dismissLoading();
        if (object instanceof PageHomePageInfoBean) {
            PageHomePageInfoBean response = (PageHomePageInfoBean) object;
            // Selection state and counts from the current selection are copied onto the new
            // records by id. selectDTO then takes the selected records of this response; a later
            // page (plain or filtered) keeps the entries of earlier pages.
            if (selectType.equals("0")){
                playmateBaseVoPageDTO = response.getData().getPlaymateBaseVoPage();
                // A code of "0" is treated as success; any other code shows the response message
                // and changes nothing.
                if (response.getCode().equals("0")){
                    // A missing page or an empty page shows "no data", marks the footer as having
                    // no more data, and leaves mPage unchanged.
                    if (playmateBaseVoPageDTO == null){
                        ToastUtil.toastShortMessageCenter("暂无数据");
                        refresh.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    if (playmateBaseVoPageDTO.getRecords() == null || playmateBaseVoPageDTO.getRecords().size() == 0){
                        ToastUtil.toastShortMessageCenter("暂无数据");
                        refresh.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // Checks every pick against every record: the cost is picks × records per
                    // page.
                    for (int i = 0 ; i< selectDTO.size(); i++){
                        for (int j = 0 ; j < playmateBaseVoPageDTO.getRecords().size(); j++){
                            if (selectDTO.get(i).getId().equals(playmateBaseVoPageDTO.getRecords().get(j).getId())){
                                playmateBaseVoPageDTO.getRecords().get(j).isSelected = selectDTO.get(i).isSelected;
                                playmateBaseVoPageDTO.getRecords().get(j).setCount(selectDTO.get(i).getCount());
                            }
                        }
                    }
                    dropPicksOfPage();
                    // Selected records are added, so selectDTO now points at this response's
                    // objects; unselected ones are removed.
                    for (int i = 0; i< playmateBaseVoPageDTO.getRecords().size(); i++){

                        if (playmateBaseVoPageDTO.getRecords().get(i).isSelected){
                            selectDTO.add(playmateBaseVoPageDTO.getRecords().get(i));
                        }else {
                            selectDTO.remove(playmateBaseVoPageDTO.getRecords().get(i));
                        }
                    }
                    // Page 1 replaces the adapter's data; later pages are appended.
                    if (mPage == 1) {
                        listAdapter.setNewData(playmateBaseVoPageDTO.getRecords());
                    } else {
                        listAdapter.addData(playmateBaseVoPageDTO.getRecords());
                    }
                    // Empty pages returned above, so loading finishes here and mPage moves on. For
                    // example, after page 1 arrives, mPage becomes 2 for the next load-more.
                    if (playmateBaseVoPageDTO.getRecords().size() > 0) {
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        mPage++;
                    } else {
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                }else {
                    ToastUtil.toastShortMessageCenter(response.getMsg());
                }
            }else if (selectType.equals("1")){
                PageHomePageInfoBean response1 = (PageHomePageInfoBean) object;
                if (response1.getCode().equals("0")){
                    data = response1.getData().getPlaymateBaseVoPage();
                    if (data == null || data.getRecords() == null){
                        return;
                    }
                    for (int i = 0 ; i< selectDTO.size(); i++){
                        for (int j = 0 ; j < data.getRecords().size(); j++){
                            if (selectDTO.get(i).getId().equals(data.getRecords().get(j).getId())){
                                data.getRecords().get(j).isSelected = selectDTO.get(i).isSelected;
                                data.getRecords().get(j).setCount(selectDTO.get(i).getCount());
                            }
                        }
                    }
                    // A new adapter is built on the search records for each response and set on
                    // recyclerView, which dialogSearch points at the dialog's list.
                    adapterScreen = new BaseRecyclerAdapter<PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO>(getContext(),R.layout.item_new_select_menber_order_list,data.getRecords()) {
                        @Override
                        public void convert(BaseViewHolder holder, PageHomePageInfoBean.DataDTO.PlaymateBaseVoPageDTO.RecordsDTO o, int position) {
                            NeonTextView tvUsername = holder.getView(R.id.tv_username);
                            CheckBox groupMemberCheckBox = holder.getView(R.id.group_member_check_box);
                            TextView tvCanOrder = holder.getView(R.id.tv_can_order);
                            LinearLayout flySelect = holder.getView(R.id.fly_select);
                            TextView tvCode = holder.getView(R.id.tv_code);
                            TextView tvGrade = holder.getView(R.id.tv_grade);
                            ImageView ivCanOrder = holder.getView(R.id.img_can_order);

                            tvUsername.setText(o.getUserNickname());

                            // The check box mirrors isSelected, which was copied from the picks
                            // above.
                            if (o.isSelected){
                                groupMemberCheckBox.setChecked(true);
                                groupMemberCheckBox.setSelected(true);
                            }else {
                                groupMemberCheckBox.setChecked(false);
                                groupMemberCheckBox.setSelected(false);
                            }

                            // The full unit price is shown here, not the integer part used in the
                            // detail dialog.
                            holder.setText(R.id.tv_price,o.getUnitPrice()+"");

                            GlideEngine.loadUserIcon(holder.getView(R.id.img_avater), o.getUserAvatar(),30);

                            tvGrade.setText(o.getTierName());

                            // Only the exact value "ON" counts as accepting orders; any other
                            // value gets the "cannot take orders" label and icon.
                            if (o.getUserIsAcceptOrder().equals("ON")){
                                tvCanOrder.setText("可接单");
                                ivCanOrder.setBackgroundResource(R.drawable.can_order_icon);
                            }else {
                                tvCanOrder.setText("不可接单");
                                ivCanOrder.setBackgroundResource(R.drawable.can_order_icon_cry);
                            }

                            if (TextUtils.isEmpty(o.getUserSpecialCode()) || o.getUserSpecialCode().equals("0")){
                                tvCode.setText("专属码："+o.getUserCode());
                            }else {
                                tvCode.setText("专属码："+o.getUserSpecialCode());
                            }


                            // A tap adds the search response's own record to selectDTO, not the
                            // list's record with that id; unticking resets its count to "1" and
                            // removes it. The list adapter is then synced by id, and the search
                            // dialog's labels get the new total.
                            flySelect.setOnClickListener(v -> {
                                groupMemberCheckBox.setChecked(!groupMemberCheckBox.isChecked());
                                o.isSelected = groupMemberCheckBox.isChecked();
                                if (groupMemberCheckBox.isChecked()){
                                    selectDTO.add(o);
                                }else {
                                    o.setCount("1");
                                    selectDTO.remove(o);
                                }
                                for (int i = 0 ; i<listAdapter.getData().size(); i++){
                                    if (listAdapter.getData().get(i).getId().equals(o.getId())){
                                        listAdapter.setSelectedPositionItem(groupMemberCheckBox.isChecked(),o.getId(),i);
                                    }
                                }
                                specialPriceUser = new BigDecimal(BigDecimal.ZERO.toString());
                                for (int i = 0 ; i < selectDTO.size(); i++){
                                    specialPriceUser = specialPriceUser.add(selectDTO.get(i).getUnitPrice().multiply(new BigDecimal(selectDTO.get(i).getCount())));
                                }
                                tvSearchSelected.setText("已选"+selectDTO.size()+"人");
                                tvDetaleTotal.setText(specialPriceUser.compareTo(BigDecimal.ZERO) != 0 ? specialPriceUser.toString() : "0");
                                btvSearchOrder.setText("下单("+selectDTO.size()+")");
                            });


                        }
                    };
                    recyclerView.setAdapter(adapterScreen);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);

                    adapterScreen.notifyDataSetChanged();
                }else {
                    ToastUtil.toastShortMessageCenter(response1.getMsg());
                }


            }else if (selectType.equals("2")){
                // Same merge and rebuild as the plain list. Here it runs first, and only for a
                // successful response that has records.
                playmateBaseVoPageDTO = response.getData().getPlaymateBaseVoPage();
                // The merge, drop and re-add run only when the response succeeded and has a
                // records list; the checks below then handle an empty or failed response.
                if (response.getCode().equals("0") && playmateBaseVoPageDTO != null && playmateBaseVoPageDTO.getRecords() != null){
                for (int i = 0 ; i< selectDTO.size(); i++){
                    for (int j = 0 ; j < playmateBaseVoPageDTO.getRecords().size(); j++){
                        if (selectDTO.get(i).getId().equals(playmateBaseVoPageDTO.getRecords().get(j).getId())){
                            playmateBaseVoPageDTO.getRecords().get(j).isSelected = selectDTO.get(i).isSelected;
                            playmateBaseVoPageDTO.getRecords().get(j).setCount(selectDTO.get(i).getCount());
                        }
                    }
                }
                dropPicksOfPage();
                for (int i = 0; i< playmateBaseVoPageDTO.getRecords().size(); i++){

                    if (playmateBaseVoPageDTO.getRecords().get(i).isSelected){
                        selectDTO.add(playmateBaseVoPageDTO.getRecords().get(i));
                    }else {
                        selectDTO.remove(playmateBaseVoPageDTO.getRecords().get(i));
                    }
                }
                }
                if (response.getCode().equals("0")){
                    if (playmateBaseVoPageDTO == null){
                        ToastUtil.toastShortMessageCenter("暂无数据");
                        refresh.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    if (playmateBaseVoPageDTO.getRecords() == null || playmateBaseVoPageDTO.getRecords().size() == 0){
                        ToastUtil.toastShortMessageCenter("暂无数据");
                        refresh.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    // Page 1 replaces the list; later filtered pages are appended.
                    if (mPage == 1) {
                        listAdapter.setNewData(playmateBaseVoPageDTO.getRecords());
                    } else {
                        listAdapter.addData(playmateBaseVoPageDTO.getRecords());
                    }
                    if (playmateBaseVoPageDTO.getRecords().size() > 0) {
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    } else {
                        refresh.finishLoadMoreWithNoMoreData();
                    }
                    // Reached only with a non-empty page, so the next load-more asks for the page
                    // after this one.
                    mPage++;
                }else {
                    ToastUtil.toastShortMessageCenter(response.getMsg());
                }

            }
        }
    }

    @Override
    public void onFailed(String msg) {
        // On failure the loading dialog closes and the message is shown; mPage, the selection and
        // the list stay as they were.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
    /**
     * A new dialog is made on each call and kept in customLoadingView for dismissLoading.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        // The null check covers responses to requests that were sent without showLoading, such as
        // loadData, loadDataSearch and loadDataScreen, before any loading dialog was made.
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
