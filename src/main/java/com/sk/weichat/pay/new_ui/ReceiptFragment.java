/*
 * Shows the signed-in user's payment-receiving QR code and lets them set or clear a fixed amount
 * and note for it. The amount and note are stored in preferences under keys that end with the user
 * id. They are read in onCreateView and reread on every resume after the first. Each change
 * re-renders the text views through refreshViews and rebuilds the code through generateQrCode,
 * which serializes the user, amount, note and wallet id to JSON. EventBus is registered in
 * onCreateView and unregistered in onDestroyView, so payment tips arrive only while the view
 * exists.
 */
package com.sk.weichat.pay.new_ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.sk.weichat.MyApplication;
import com.sk.weichat.R;
import com.sk.weichat.bean.Receipt;
import com.sk.weichat.helper.AvatarHelper;
import com.sk.weichat.helper.LoadingHelper;
import com.sk.weichat.pay.PaymentEvent;
import com.sk.weichat.pay.ReceiptSetMoneyActivity;
import com.sk.weichat.ui.base.CoreManager;
import com.sk.weichat.util.DensityUtil;
import com.sk.weichat.util.ImageSaveUtil;
import com.sk.weichat.util.PreferenceUtil;
import com.sk.weichat.view.CircleImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import com.sk.weichat.util.QrCodeUtil;
import app.wallet.databinding.SharePreUtil;

/**
 * 收款
 */
public class ReceiptFragment extends Fragment {
    private ImageView qrCodeImage;
    private ImageView avatarImage;
    private TextView moneyText;
    private TextView descriptionText;
    private TextView setMoneyText;

    /**
     * Counts onResume calls; the first is skipped because onCreateView has just loaded and drawn
     * the same values.
     */
    private int resumeCount;

    /**
     * Empty or null means no fixed amount; this drives the set/clear toggle and the visibility of
     * the amount text.
     */
    private String money;
    private String description;
    private String userId;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_receipt, container, false);

        // 用户信息
        userId = CoreManager.requireSelf(requireActivity()).getUserId();

        // 金额及描述
        money = PreferenceUtil.getString(requireContext(), "receipt_setting_money" + userId);
        description = PreferenceUtil.getString(requireContext(), "receipt_setting_description" + userId);

        // 初始化TitleBar
        initTitleBar(view);

        // 初始化控件
        initViews(view);

        // 初始化点击事件
        initClickListeners(view);

        // 注册EventBus
        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * Later resumes, such as returning from ReceiptSetMoneyActivity, reread the stored amount and
     * note so the screen and QR code match what that activity saved.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (++resumeCount > 1) {
            money = PreferenceUtil.getString(requireContext(), "receipt_setting_money" + userId);
            description = PreferenceUtil.getString(requireContext(), "receipt_setting_description" + userId);

            refreshViews();
            generateQrCode();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 取消注册EventBus
        EventBus.getDefault().unregister(this);
    }

    private void initTitleBar(View view) {
        view.findViewById(R.id.iv_title_left).setOnClickListener(this::onBackClick);

        TextView centerTitle = view.findViewById(R.id.tv_title_center);
        centerTitle.setText(getString(R.string.receipt));
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * The views must be looked up here before generateQrCode and refreshViews run, since both
     * write into these fields.
     */
    private void initViews(View view) {
        // 头像
        CircleImageView avatarView = view.findViewById(R.id.civ_user_receipt);
        AvatarHelper.getInstance().displayAvatar(userId, avatarView);

        // 二维码
        qrCodeImage = view.findViewById(R.id.rp_qr_code_iv);
        avatarImage = view.findViewById(R.id.rp_qr_code_avatar_iv);
        generateQrCode();
        AvatarHelper.getInstance().displayAvatar(userId, avatarImage);

        // 收款金额
        moneyText = view.findViewById(R.id.rp_money_tv);
        descriptionText = view.findViewById(R.id.rp_desc_tv);
        setMoneyText = view.findViewById(R.id.rp_set_money_tv);
        refreshViews();
    }

    private void initClickListeners(View view) {
        view.findViewById(R.id.rl_set_money).setOnClickListener(this::onSetMoneyClick);

        // 保存收款码
        view.findViewById(R.id.rl_save_receipt_code).setOnClickListener(this::onSaveReceiptClick);
    }

    /**
     * Acts as a toggle: with an amount set, a tap clears both stored values and redraws; with
     * none, it opens the screen that sets them.
     */
    private void onSetMoneyClick(View v) {
        if (!TextUtils.isEmpty(money)) {
            money = "";
            description = "";
            PreferenceUtil.putString(requireContext(), "receipt_setting_money" + userId, money);
            PreferenceUtil.putString(requireContext(), "receipt_setting_description" + userId, description);
            setMoneyText.setText(getString(R.string.rp_receipt_tip2));

            refreshViews();
            generateQrCode();
        } else {
            // 进行 - 设置金额
            startActivity(new Intent(requireContext(), ReceiptSetMoneyActivity.class));
        }
    }

    /**
     * Captures the whole window's decor view, not only this fragment's layout, and hands the
     * bitmap to ImageSaveUtil.
     */
    private void onSaveReceiptClick(View v) {
        ImageSaveUtil.saveBitmap(requireContext(), captureViewBitmap(getActivity().getWindow().getDecorView()), true);
    }

    /**
     * Runs on the main thread so the tip can be shown directly from the event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onPaymentEvent(PaymentEvent event) {
        LoadingHelper.showTip(requireContext(), getString(R.string.payment, event.getContent()));
    }

    /**
     * The amount text is always built as "￥" plus the value, but it is hidden when the amount is
     * empty, so "￥null" or "￥" is never visible.
     */
    private void refreshViews() {
        moneyText.setText("￥" + money);
        descriptionText.setText(description);
        if (!TextUtils.isEmpty(money)) {
            setMoneyText.setText(getString(R.string.rp_receipt_tip3));
            moneyText.setVisibility(View.VISIBLE);
        } else {
            setMoneyText.setText(getString(R.string.rp_receipt_tip2));
            moneyText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(description)) {
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the QR payload from the current fields, so money and description must be loaded
     * before this is called.
     */
    private void generateQrCode() {
        Receipt receipt = new Receipt();
        receipt.setUserId(this.userId);
        receipt.setUserName(CoreManager.requireSelf(requireContext()).getNickName());
        receipt.setMoney(money);
        receipt.setDescription(description);
        receipt.setWalletId(SharePreUtil.getInstance(getActivity()).getWalletId());

        // The JSON holds userId, userName, money, description and walletId, and a scanner reads
        // these fields back from it.
        String qrCodeString = JSON.toJSONString(receipt);
        // Width and height are both 160dp converted to pixels, giving a square image.
        Bitmap qrCodeBitmap = QrCodeUtil.createQrCode(qrCodeString,
                DensityUtil.dp2px(MyApplication.getInstance(), 160f),
                DensityUtil.dp2px(MyApplication.getInstance(), 160f));

        qrCodeImage.setImageBitmap(qrCodeBitmap);
    }

    private Bitmap captureViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // Copies the drawing cache before it is destroyed below, so the returned bitmap stays
        // valid after the cache is released.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
