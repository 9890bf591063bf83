/*
 * Builds an in-game home panel as a window added straight to the WindowManager, sizes and animates
 * it by screen orientation, and wires its taps to sub-pages, dialogs and activities. Construction
 * runs initWindow, which inflates and adds homeView, and then initListeners, which binds
 * listeners, finds views through initViews and starts the user-info and activity loaders. Each
 * sub-page a tap opens is a LinearLayout added as its own window with the shared layoutParams and
 * recorded in subViews, so the newest one is last. The window manager, layout params, home view
 * and current instance are static, so the static helpers always act on the panel that show created
 * last.
 */
package com.valnonor.sdk.webview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.dialog.ChangePasswordDialog;
import com.valnonor.sdk.dialog.PasswordDialogBase;
import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.floatwindow.FloatWebActivity;
import com.valnonor.sdk.floatwindow.FloatWindowManager;
import com.valnonor.sdk.ui.PtbChargeActivity;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.Md5Util;
import com.valnonor.sdk.util.RouteUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for most of the panel's rows itself and tells them apart by view id;
 * the other controls get small listener objects, each handed this instance.
 */
public class LayoutConfig implements View.OnClickListener {
    public static boolean enabled = true;
    Handler handler = new Handler();
    Context context;
    /**
     * Static so that addSubView, close and removeLastSubView can reach them without an instance
     * field; initWindow overwrites both for each new panel.
     */
    static WindowManager windowManager;
    static WindowManager.LayoutParams layoutParams;
    /**
     * Sub-page windows stacked above homeView in the order they were added; the last entry is the
     * top one, and removeLastSubView removes it.
     */
    List<LinearLayout> subViews = new ArrayList<>();
    TextView ttbText;
    ImageView coinIcon;
    LinearLayout liItem1;
    LinearLayout liItem2;
    LinearLayout liItem3;
    TextView liTag1;
    TextView liTag2;
    TextView liTag3;
    TextView gonglue1;
    TextView gonglue2;
    TextView gonglue3;
    private ImageView arrowIcon;
    TextView fanliButton;
    TextView fanliText;
    TextView fanliApplyText;
    TextView activityText;
    private ImageView bgImage;
    private TextView copyUserText;
    TextView userName;
    TextView couponNumber;
    TextView giftNumber;
    private TextView gonglueMoreText;
    private TextView switchText;
    private RelativeLayout huodongRelayout;
    private RelativeLayout djqMoreLayout;
    private LinearLayout messageLin;
    private LinearLayout trumpetLin;
    private LinearLayout changePasswordLin;
    private RelativeLayout activityLayout, noticeLayout, couponLayout;
    TextView idCardText;
    ImageView showDirection;
    /**
     * Read once in initWindow and used again in initListeners and initViews, so size, animations
     * and the landscape-only direction toggle all follow the orientation at construction.
     */
    private int orientation;
    private Configuration configuration;
    /**
     * The three guide rows open the URLs at positions 0, 1 and 2 of this list.
     */
    List<GongLueResult.ListsBean> gongLueItems;
    private LayoutInflater inflater;
    /**
     * Static so that close can report through sendMessage(false) that the panel is gone.
     */
    private static HamePageMessage pageMessage;
    public static LayoutConfig instance;
    static LinearLayout homeView;
    private Animation showAnimation;
    Animation hideAnimation;
    ImageView backButton;
    RelativeLayout sumLayout;
    ImageView renzhengIcon;
    public static boolean shown = false;
    /**
     * Set in initWindow and read by sub-pages such as RecordPage to pick matching animations; if
     * orientation is neither landscape nor portrait it keeps its previous value.
     */
    public static boolean portrait = true;
    ImageView quickOpenClose;
    ImageView floatOpenClose;
    MainfragmentResult mainResult;
    /**
     * True while the rebate text shows all its lines; the fanli button toggles it.
     */
    private boolean expanded = false;
    RelativeLayout giftLayout;
    /**
     * Chooses the change-password dialog when true and the base password dialog when false.
     */
    boolean phoneBound = false;

    /**
     * Order matters: initWindow must run first, because initListeners reads the orientation it
     * stores and looks up every view inside the homeView it inflates.
     */
    LayoutConfig(Context con, HamePageMessage hamePageMessage) {
        pageMessage = hamePageMessage;
        this.context = con;
        initWindow();
        initListeners();
    }

    /**
     * Always builds a fresh panel and makes it the static instance, replacing the previous
     * reference.
     */
    public static LayoutConfig show(Context context, HamePageMessage hamePageMessage) {
        instance = new LayoutConfig(context, hamePageMessage);
        return instance;
    }

    /**
     * Needs a live instance from show. The view is recorded before it is added, so it ends up last
     * in subViews and is the one removeLastSubView will take down.
     */
    public static void addSubView(LinearLayout view) {
        instance.subViews.add(view);
        LayoutConfig.windowManager.addView(view, LayoutConfig.layoutParams);

    }

    /**
     * Removes the sub-pages first and homeView last, tells pageMessage the panel is closed, and
     * then clears the static instance so that a later show starts fresh; it requires an instance
     * from show.
     */
    public static void close() {
        for (int i = 0; i < instance.subViews.size(); i++) {
            windowManager.removeView(instance.subViews.get(i));
        }
        windowManager.removeView(LayoutConfig.homeView);
        pageMessage.sendMessage(false);
        instance = null;
    }

    /**
     * Expects at least one open sub-page, because with an empty list the index is -1. The window
     * is removed before the list entry, so both calls use the same last index.
     */
    public static void removeLastSubView() {
        LayoutConfig.windowManager.removeView(instance.subViews.get(instance.subViews.size() - 1));
        instance.subViews.remove(instance.subViews.size() - 1);
    }

    /**
     * Builds the single layoutParams object that homeView and every later sub-page window share.
     */
    private void initWindow() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // An attached-dialog window with FLAG_NOT_TOUCH_MODAL, so touches outside the panel's
        // bounds go to the windows behind it instead of being consumed.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        configuration = context.getResources().getConfiguration();
        orientation = configuration.orientation;

        // Landscape docks the panel at the top-left, half the screen width plus 120 px wide and
        // full height; for example, a 1920 px wide screen gives 960 + 120 = 1080 px.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutParams.width = screenWidth / 2 + 120;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            portrait = false;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = screenHeight * 3 / 4;

            portrait = true;
        }
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because it becomes a window's root view; addView then shows
        // it with the params built above.
        homeView = (LinearLayout) inflater.inflate(MResource.getIdByName(context, "layout", "home_page"), null);

        windowManager.addView(homeView, layoutParams);
    }

    private void initListeners() {
        // Picks the entry and exit animations by the same orientation as the window size, and
        // expects landscape or portrait because the lines below use both animations.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            hideAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            showAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));

            hideAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));

        }

        // Fill-after keeps the content at the animation's end state rather than snapping back when
        // the animation finishes.
        showAnimation.setFillEnabled(true);
        showAnimation.setFillAfter(true);

        hideAnimation.setFillEnabled(true);
        hideAnimation.setFillAfter(true);
        sumLayout = homeView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        // Starts the slide-in on the content block at the moment it becomes visible.
        sumLayout.setAnimation(showAnimation);
        sumLayout.setVisibility(View.VISIBLE);
        backButton = homeView.findViewById(MResource.getIdByName(context, "id", "back"));

        homeView.findViewById(MResource.getIdByName(context, "id", "close")).setOnClickListener(new CloseListener(this));
        homeView.findViewById(MResource.getIdByName(context, "id", "agreement")).setOnClickListener(new AgreementListener(this));
        homeView.findViewById(MResource.getIdByName(context, "id", "fanli_detailes")).setOnClickListener(new FanliDetailListener(this));
        backButton.setOnClickListener(new BackListener(this));

        homeView.findViewById(MResource.getIdByName(context, "id", "vip_send")).setOnClickListener(new VipSendListener(this));

        homeView.findViewById(MResource.getIdByName(context, "id", "invite_send")).setOnClickListener(new InviteSendListener(this));

        homeView.findViewById(MResource.getIdByName(context, "id", "card_send")).setOnClickListener(new CardSendListener(this));

        userName = homeView.findViewById(MResource.getIdByName(context, "id", "main_user"));

        // The four summary rows use this class as their listener, and onClick tells them apart by
        // id.
        activityLayout = homeView.findViewById(MResource.getIdByName(context, "id", "valnonor_re2"));
        noticeLayout = homeView.findViewById(MResource.getIdByName(context, "id", "valnonor_re3"));
        couponLayout = homeView.findViewById(MResource.getIdByName(context, "id", "valnonor_re4"));
        giftLayout = homeView.findViewById(MResource.getIdByName(context, "id", "valnonor_re5"));

        activityLayout.setOnClickListener(this);
        noticeLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        homeView.findViewById(MResource.getIdByName(context, "id", "kefu_jump")).setOnClickListener(new KefuListener(this));
        // The loaders start last, after every view field has been looked up.
        initViews();
        loadUserInfo();
        loadActivityInfo();
    }

    /**
     * Appends gameid, username, logintime and an MD5 signature as query parameters. The signed
     * text joins the username, the app key and the login time, and the login time is the
     * millisecond clock with its last three digits cut off; for example, 1700000000123 becomes
     * 1700000000. A '?' is always added, so the url passed in must carry no query string, and
     * userInfo must already be set.
     */
    public String buildSignedUrl(String url) {
        String time = String.valueOf(System.currentTimeMillis());
        // login time in seconds
        String logintime = time.substring(0, time.length() - 3);
        String sign = "username=" + ValnonorSDKAppService.userInfo.username + "&appkey=YOUR_APP_KEY" + "&logintime=" + logintime;
        String md5Sign = Md5Util.md5(sign);
        return url + "?gameid=" + ValnonorSDKAppService.gameId + "&username=" + ValnonorSDKAppService.userInfo.username + "&logintime=" + logintime + "&sign=" + md5Sign;
    }

    /**
     * Same window teardown as close, sub-pages first and then homeView, but it does not call
     * pageMessage.
     */
    public void removeAll() {
        for (int i = 0; i < subViews.size(); i++) {
            windowManager.removeView(subViews.get(i));
        }
        windowManager.removeView(LayoutConfig.homeView);
        instance = null;
    }

    /**
     * Looks up the body views by resource name through MResource and registers this class on the
     * rows that onClick handles.
     */
    public void initViews() {
        gonglue1 = homeView.findViewById(MResource.getIdByName(context, "id", "main_gonglue1"));
        gonglue2 = homeView.findViewById(MResource.getIdByName(context, "id", "main_gonglue2"));
        gonglue3 = homeView.findViewById(MResource.getIdByName(context, "id", "main_gonglue3"));
        liTag1 = homeView.findViewById(MResource.getIdByName(context, "id", "main_li1_tag"));
        liTag2 = homeView.findViewById(MResource.getIdByName(context, "id", "main_li2_tag"));
        liTag3 = homeView.findViewById(MResource.getIdByName(context, "id", "main_li3_tag"));
        liItem1 = homeView.findViewById(MResource.getIdByName(context, "id", "main_li_1"));
        liItem2 = homeView.findViewById(MResource.getIdByName(context, "id", "main_li_2"));
        liItem3 = homeView.findViewById(MResource.getIdByName(context, "id", "main_li_3"));
        liItem1.setOnClickListener(this);
        liItem2.setOnClickListener(this);
        liItem3.setOnClickListener(this);

        arrowIcon = homeView.findViewById(MResource.getIdByName(context, "id", "main_jiantou"));

        fanliButton = homeView.findViewById(MResource.getIdByName(context, "id", "main_fanli_button"));
        fanliButton.setOnClickListener(this);

        fanliApplyText = homeView.findViewById(MResource.getIdByName(context, "id", "main_fanli_text1"));

        fanliApplyText.setOnClickListener(this);

        fanliText = homeView.findViewById(MResource.getIdByName(context, "id", "main_fanli"));
        activityText = homeView.findViewById(MResource.getIdByName(context, "id", "main_activity"));

        bgImage = homeView.findViewById(MResource.getIdByName(context, "id", "iv_bg"));

        switchText = homeView.findViewById(MResource.getIdByName(context, "id", "switch_text"));
        switchText.setOnClickListener(this);

        copyUserText = homeView.findViewById(MResource.getIdByName(context, "id", "copy_user"));
        copyUserText.setOnClickListener(this);

        couponNumber = homeView.findViewById(MResource.getIdByName(context, "id", "coupon_number"));
        giftNumber = homeView.findViewById(MResource.getIdByName(context, "id", "gift_number"));

        huodongRelayout = homeView.findViewById(MResource.getIdByName(context, "id", "mian_re_huodong"));
        huodongRelayout.setOnClickListener(this);

        gonglueMoreText = homeView.findViewById(MResource.getIdByName(context, "id", "main_gonglue_more"));
        gonglueMoreText.setOnClickListener(this);

        djqMoreLayout = homeView.findViewById(MResource.getIdByName(context, "id", "main_djq_more"));
        djqMoreLayout.setOnClickListener(this);

        messageLin = homeView.findViewById(MResource.getIdByName(context, "id", "message_lin"));
        messageLin.setOnClickListener(this);

        trumpetLin = homeView.findViewById(MResource.getIdByName(context, "id", "trumpet_lin"));
        trumpetLin.setOnClickListener(this);

        changePasswordLin = homeView.findViewById(MResource.getIdByName(context, "id", "change_password_lin"));
        changePasswordLin.setOnClickListener(this);

        // Home page inits

        showDirection = homeView.findViewById(MResource.getIdByName(context, "id", "show_direction"));

        homeView.findViewById(MResource.getIdByName(context, "id", "close_image")).setOnClickListener(new CloseImageListener(this));

        // The direction toggle is shown only in landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            homeView.findViewById(MResource.getIdByName(context, "id", "lin_show_direction")).setVisibility(View.VISIBLE);
        }

        showDirection.setOnClickListener(new DirectionListener(this));

        floatOpenClose = homeView.findViewById(MResource.getIdByName(context, "id", "float_open_close"));
        floatOpenClose.setOnClickListener(new FloatOpenCloseListener(this));

        quickOpenClose = homeView.findViewById(MResource.getIdByName(context, "id", "quick_open_close"));

        // The quick toggle's icon reflects ValnonorSDKAppService.safeOpen as it stands when the
        // panel is built.
        if (ValnonorSDKAppService.safeOpen)
            quickOpenClose.setImageResource(MResource.getIdByName(context, "drawable", "valnonor_safe_open"));
        else
            quickOpenClose.setImageResource(MResource.getIdByName(context, "drawable", "valnonor_safe_close"));

        quickOpenClose.setOnClickListener(new QuickOpenCloseListener(this));

        userName = homeView.findViewById(MResource.getIdByName(context, "id", "main_user"));

        coinIcon = homeView.findViewById(MResource.getIdByName(context, "id", "main_coin"));

        ttbText = homeView.findViewById(MResource.getIdByName(context, "id", "main_ttb"));
        ttbText.setOnClickListener(this);
        coinIcon.setOnClickListener(this);
        renzhengIcon = homeView.findViewById(MResource.getIdByName(context, "id", "main_renzheng"));
        renzhengIcon.setOnClickListener(new RenzhengListener(this));
        homeView.findViewById(MResource.getIdByName(context, "id", "real_name_lin")).setOnClickListener(new RealNameListener(this));
        idCardText = homeView.findViewById(MResource.getIdByName(context, "id", "id_card_text"));

        // Starts empty. The items are filled in later by the loaders, and until then a tap on
        // liItem1 to liItem3 opens nothing.
        gongLueItems = new ArrayList<>();

    }

    /**
     * Hands this panel to a UserInfoTask and starts it; the task holds the panel so it can fill
     * fields such as mainResult.
     */
    public void loadUserInfo() {
        new UserInfoTask(this).execute();
    }


    /**
     * Hands this panel to an ActivityTask and starts it.
     */
    public void loadActivityInfo() {
        new ActivityTask(this).execute();
    }

    /**
     * Compares the tapped view's id against each registered view in turn. Only the coin-balance
     * branch returns early. Most branches open a sub-page by appending it to subViews and then
     * adding that last entry as a window with the shared layoutParams, so it stacks above homeView
     * and any earlier sub-pages.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ttbText.getId()) {
            // The charge callback is set statically on the activity class before launch, and
            // NEW_TASK lets a non-Activity context start the screen.
            PtbChargeActivity.callback = new PtbChargeListener(this);
            Intent intent = new Intent(context, PtbChargeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        // A guide's row opens nothing until that guide has loaded.
        if (v.getId() == liItem1.getId() && gongLueItems.size() > 0) {
            // Each guide row has its own close listener and opens the URL at its position in
            // gongLueItems under the same title.
            subViews.add(H5FloatWindow.show(context, new H5CloseListener(this), gongLueItems.get(0).getUrl(), "活动攻略"));
            windowManager.addView(subViews.get(subViews.size() - 1), layoutParams);
        }
        if (v.getId() == liItem2.getId() && gongLueItems.size() > 1) {
            subViews.add(H5FloatWindow.show(context, new H5CloseListener2(this), gongLueItems.get(1).getUrl(), "活动攻略"));
            windowManager.addView(subViews.get(subViews.size() - 1), layoutParams);
        }
        if (v.getId() == liItem3.getId() && gongLueItems.size() > 2) {
            subViews.add(H5FloatWindow.show(context, new H5CloseListener3(this), gongLueItems.get(2).getUrl(), "活动攻略"));
            windowManager.addView(subViews.get(subViews.size() - 1), layoutParams);
        }
        // The activity row and the guide "more" text both open the same GongLueFragment view.
        if (v.getId() == activityLayout.getId()) {
            subViews.add(GongLueFragment.createView(context));
            windowManager.addView(subViews.get(subViews.size() - 1), layoutParams);
        }
        if (v.getId() == fanliButton.getId()) {
            // Expands only while collapsed and only when the text already fills 5 or more lines;
            // every other tap collapses it to 5 lines. For example, a 3-line text never expands,
            // and each tap just resets it to 5 lines and the collapsed label and arrow.
            if (!expanded && fanliText.getLineCount() >= 5) {
                fanliText.setMaxLines(100);
                expanded = true;
                fanliButton.setText("收起");
                arrowIcon.setImageResource(MResource.getIdByName(context, "drawable", "valnonor_jiantou_top"));
            } else {
                fanliText.setMaxLines(5);
                expanded = false;
                fanliButton.setText("查看所有福利");
                arrowIcon.setImageResource(MResource.getIdByName(context, "drawable", "valnonor_jiantou_button"));
            }
        }

        if (v.getId() == changePasswordLin.getId()) {
            // Without a bound phone, the base password dialog opens for the current username and a
            // toast is shown as well; the dismiss listener gets this panel.
            if (phoneBound) {
                final ChangePasswordDialog changePasswordDialog = new ChangePasswordDialog(context);
                changePasswordDialog.show();
                changePasswordDialog.setCanceledOnTouchOutside(false);
                changePasswordDialog.setCancelable(false);
                // Clearing NOT_FOCUSABLE and ALT_FOCUSABLE_IM lets the dialog take focus and bring
                // up the soft keyboard for its input fields.
                changePasswordDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            } else {
                PasswordDialogBase passwordDialog = new PasswordDialogBase(context, ValnonorSDKAppService.userInfo.username);
                passwordDialog.show();
                passwordDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                passwordDialog.setCancelable(false);
                passwordDialog.setCanceledOnTouchOutside(false);
                passwordDialog.setOnDismissListener(new DismissListener(this));
                Toast.makeText(context, "请先绑定手机", Toast.LENGTH_SHORT).show();
            }
        }

        if (v.getId() == copyUserText.getId()) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the current username to the clipboard as plain text and confirms with a
            // toast.
            ClipData mClipData = ClipData.newPlainText("text", ValnonorSDKAppService.userInfo.username);
            cm.setPrimaryClip(mClipData);

            Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
        }
        if (v.getId() == noticeLayout.getId()) {
            subViews.add(NoticePage.create(context, new NoticeCloseListener(this)));
            windowManager.addView(subViews.get(subViews.size() - 1), layoutParams);
        }
        if (v.getId() == couponLayout.getId()) {
            subViews.add(RecordPage.create(context));
            windowManager.addView(subViews.get(subViews.size() - 1), layoutParams);

        }
        if (v.getId() == giftLayout.getId()) {
            subViews.add(GiftPage.create(context, new GiftCloseListener(this)));
            windowManager.addView(subViews.get(subViews.size() - 1), layoutParams);

        }
        if (v.getId() == gonglueMoreText.getId()) {
            subViews.add(GongLueFragment.createView(context));
            windowManager.addView(subViews.get(subViews.size() - 1), layoutParams);
        }

        if (v.getId() == djqMoreLayout.getId()) {
            subViews.add(FeedPage.create(context, new FeedCloseListener(this)));
            windowManager.addView(subViews.get(subViews.size() - 1), layoutParams);

        }

        if (v.getId() == trumpetLin.getId()) {
            subViews.add(TrumpetPage.create(context, new TrumpetCloseListener(this)));
            windowManager.addView(subViews.get(subViews.size() - 1), layoutParams);
        }

        if (v.getId() == messageLin.getId()) {
            subViews.add(ListPage.create(context, new MessageCloseListener(this)));
            windowManager.addView(subViews.get(subViews.size() - 1), layoutParams);
        }

        if (v.getId() == switchText.getId()) {
            // If a float window manager exists, it is told that the current username logged out
            // and its static reference is cleared. After that, the account-switch and logged-in
            // flags are set and the float window is closed, whether or not a manager existed.
            if (FloatWindowManager.instance != null) {
                LogoutcallBack logoutcallBack = new LogoutcallBack();
                logoutcallBack.username = ValnonorSDKAppService.userInfo.username;
                FloatWindowManager.instance.logoutSuccess(logoutcallBack);
                FloatWindowManager.instance = null;
            }
            ValnonorSDKAppService.switchAccount = true;
            ValnonorSDKAppService.loggedIn = false;
            FloatWindowManager.close();
        }
        // mainResult is only set once the user info has loaded; a tap before that opens nothing.
        if (v.getId() == huodongRelayout.getId() && mainResult != null) {
            // Opens the post URL from the loaded main result in an H5 window.
            subViews.add(H5FloatWindow.show(context, new PostCloseListener(this), mainResult.getC().getPost().getUrl(), "活动详情"));
            windowManager.addView(subViews.get(subViews.size() - 1), layoutParams);
        }

        if (v.getId() == fanliApplyText.getId()) {
            Bundle args = new Bundle();
            // Routes with action id 6 through RouteUtil; what it opens is up to that class.
            args.putInt("actionId", 6);
            RouteUtil.route(context, args);
        }
        if (v.getId() == coinIcon.getId()) {
            Intent intent = new Intent(context, FloatWebActivity.class);
            // Opens the user-center page in FloatWebActivity with a URL signed by buildSignedUrl,
            // as a new task.
            intent.putExtra("url", buildSignedUrl("https://api2.gamebox.example/appview/User/sdkuser"));
            intent.putExtra("title", "个人中心");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
