/*
 * Runs a survey page inside the store dialog: it loads reward items into three themed rows,
 * fetches the player's survey, walks the player through it and posts the answers. refreshData
 * calls reqQuestions, which resets all paging state. On success it either pages one question at a
 * time through refreshQuestion (steps other than 3) or lists every question as a text field at
 * once (steps 3). Answers are kept on the WJDCQuestionBean objects through setChose, and the
 * reused ChoiseQuestion and AnswerQuestion widgets copy their input back before the index moves.
 * After each forward move the next button runs a short countdown in countDownTime, and
 * submitAnswer sends all stored answers to an endpoint suffixed with the step number.
 */
package com.caldavel.gmsupersdk.Controller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.caldavel.base.BaseObj;
import com.caldavel.base.HttpFactory;
import com.caldavel.base.JsonFactory;
import com.caldavel.gmsupersdk.adapter.CommonPropViewHolder;
import com.caldavel.gmsupersdk.base.GMHelper;
import com.caldavel.gmsupersdk.bean.ne.GiftBean;
import com.caldavel.gmsupersdk.bean.ne.SeventhDayGiftBean;
import com.caldavel.gmsupersdk.bean.ne.WJDCBean;
import com.caldavel.gmsupersdk.bean.ne.WJDCGiftBean;
import com.caldavel.gmsupersdk.bean.ne.WJDCQuestionBean;
import com.caldavel.gmsupersdk.bean.ne.WJDCSubmitBean;
import com.caldavel.gmsupersdk.bean.ne.WJDCSubmitQuestionBean;
import com.caldavel.gmsupersdk.constant.Config;
import com.caldavel.gmsupersdk.constant.NewApi;
import com.caldavel.gmsupersdk.dialog.GMStoreDialog;
import com.caldavel.gmsupersdk.dialog.RuleDiceDialog;
import com.caldavel.gmsupersdk.util.LanguageUtil;
import com.caldavel.gmsupersdk.util.MResource;
import com.caldavel.gmsupersdk.util.adaptation.UIUtils;
import com.caldavel.gmsupersdk.view.StrokeTextView;
import com.caldavel.gmsupersdk.view.StrokeWhiteTextView;
import okhttp3.Request;
import com.caldavel.utils.DesCbcUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WJDCController extends BaseController<Object> {
    /**
     * Choice widget, created lazily by showChoiceQuestion and reused for every type 1 or 2
     * question; reqQuestions nulls it so a reload builds a new one.
     */
    private ChoiseQuestion choiseQuestion;
    /**
     * Text widget for paged type 3 or 4 questions, created lazily by showAnswerQuestion and reused
     * the same way as choiseQuestion.
     */
    private  AnswerQuestion answerQuestion;


    /**
     * Zero-based position in questionBeans of the question on screen; refreshQuestion shows
     * nothing new when it is not below the list size.
     */
    private int questionIndex =0;
    /**
     * Question currently displayed. refreshQuestion reads its type to know which widget's input to
     * store before replacing it, so at that moment it must still point at the old question.
     */
    private WJDCQuestionBean wjdcQuestionBean;
    /**
     * Whole survey from the server. It is null until reqQuestions succeeds, and the button
     * handlers return early or do nothing while it is null.
     */
    private WJDCBean wjdcBean;
    /**
     * Same list as wjdcBean.getList(). Each element carries its saved answer through setChose, and
     * submitAnswer reads those answers.
     */
    private  List<WJDCQuestionBean> questionBeans;
    /**
     * Step 3 text widgets in question order, filled by refreshStep3Question and cleared by
     * reqQuestions.
     */
    private List<AnswerQuestion> answerQuestions = new ArrayList<>();
    private AnswerListener answerListener =  new AnswerListener() {
        @Override
        public void onChoise(List<String> answers) {
            questionIndex ++;
            refreshQuestion(true);
        }
    };
    private final StrokeWhiteTextView topDesc;
    private final TextView desc1;
    private final TextView title;
    private final StrokeTextView gzButton;
    private final TextView subTitle;
    private final TextView subTime;
    private final LinearLayout contentLL;
    private final StrokeTextView lastButton;
    private final StrokeTextView nextButton;
    private  TextView progress;
    private  TextView refreshText;
    private LinearLayout porpGroup1;
    private LinearLayout porpGroup2;
    private LinearLayout porpGroup3;
    private final TextView questionTitle;
    private final TextView questionSubTitle;
    private  View item_title;
    /**
     * Countdown state for the next button: -2 means idle, nextQuestion sets 3, and countDownTime
     * decrements it on each call until it is back at -2.
     */
    private int numCount = -2;
    private ImageView gz;

    /**
     * Binds every view by resource name through MResource, so each id and layout is looked up by
     * string at runtime. It ends by requesting the reward items; the survey itself loads only when
     * refreshData runs.
     */
    public WJDCController(Context context, GMStoreDialog gmStoreDialog, FrameLayout fl_content, ImageView bg) {
        super(context, bg, gmStoreDialog, fl_content, "gm_store_wjdc",
                21, "问卷调查", null);
        topDesc = view.findViewById(MResource.getIdByName(context, "id", "wjdc_top_desc"));
        desc1 = view.findViewById(MResource.getIdByName(context, "id", "wjdc_desc1"));
        title = view.findViewById(MResource.getIdByName(context, "id", "wjdc_title"));
        gzButton = view.findViewById(MResource.getIdByName(context, "id", "wjdc_gz_button"));
        subTitle = view.findViewById(MResource.getIdByName(context, "id", "wjdc_d1"));
        subTime = view.findViewById(MResource.getIdByName(context, "id", "wjdc_d2"));
        contentLL = view.findViewById(MResource.getIdByName(context, "id", "wjdc_content"));
        lastButton = view.findViewById(MResource.getIdByName(context, "id", "wjdc_last_button"));
        nextButton = view.findViewById(MResource.getIdByName(context, "id", "wjdc_next_button"));
        progress  = view.findViewById(MResource.getIdByName(context, "id", "wjdc_progress"));
        refreshText  = view.findViewById(MResource.getIdByName(context, "id", "wjdc_refresh_text"));
        porpGroup1 = view.findViewById(MResource.getIdByName(context, "id", "wjdc_item_ll1"));
        porpGroup2 = view.findViewById(MResource.getIdByName(context, "id", "wjdc_item_ll2"));
        porpGroup3  = view.findViewById(MResource.getIdByName(context, "id", "wjdc_item_ll3"));
        // The question header is inflated once and added back to contentLL on every page, because
        // showChoiceQuestion and showAnswerQuestion clear contentLL first.
        item_title = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","gm_wjdc_item_title"),null);
        questionTitle  = item_title.findViewById(MResource.getIdByName(context, "id", "wjdc_item_title"));
        questionSubTitle = item_title.findViewById(MResource.getIdByName(context, "id", "wjdc_item_desc"));
        UIUtils.getInstance().register(item_title);
        // The gz rules icon is looked up only in portrait. In landscape gz stays null and only
        // gzButton opens the rules.
        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            gz  = view.findViewById(MResource.getIdByName(context, "id", "gz"));
            gz.setColorFilter(Color.parseColor("#8E755F"));
            gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Rules come from the loaded survey, so taps before reqQuestions succeeds do
                    // nothing.
                    if(wjdcBean != null){
                        RuleDiceDialog dialog = new RuleDiceDialog(context,wjdcBean.getRules());
                        dialog.show();
                    }
                }
            });
        }

        question_2 = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","gm_wjdc_item_question2"),null);

        gzButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wjdcBean != null){
                    RuleDiceDialog dialog = new RuleDiceDialog(context,wjdcBean.getRules());
                    dialog.show();
                }
            }
        });

        lastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At question 0 there is nothing to go back to. saveChose indexes by
                // questionIndex, so it must run before the decrement; refreshQuestion(false) then
                // skips its own save step.
                if(questionIndex>0)
                {
                    saveChose();
                    questionIndex --;
                    refreshQuestion(false);
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wjdcBean == null)
                    return;
                // Step 3 shows all questions at once, so the button submits directly once every
                // field is filled.
                if(wjdcBean.getSteps() == 3)
                {
                    if(  checkStep3Answer())
                    {
                        submitAnswer();
                    }
                }
                else
                {
                    // On the last paged question the current input is saved and the whole survey
                    // is submitted. submitAnswer itself stops with a toast if any question has no
                    // saved answer.
                    if(questionIndex+1 == wjdcBean.getList().size()){
                        saveChose();
                        submitAnswer();
                    }else{
                        // Only question types 1 to 4 move forward; for any other type the button
                        // has no effect.
                        if(questionType == 1 || questionType == 2) {
                            nextQuestion();
                        } else if(questionType == 3 || questionType == 4){
                            nextQuestion();
                        }
                    }


                }

            }
        });

        // Korean uses fonts 1, 3 and 2; other languages use font 1 for the top text and font 4 for
        // the title and both buttons.
        if(LanguageUtil.isKO())
        {
            topDesc.setTypeface(Config.getInstance().getFont1(context));
            topDesc.setStrokeTypeFace(Config.getInstance().getFont1(context));

            title.setTypeface(Config.getInstance().getFont3(context));
            lastButton.setTypeface(Config.getInstance().getFont2(context));
            lastButton.setStrokeTypeFace(Config.getInstance().getFont2(context));
            nextButton.setTypeface(Config.getInstance().getFont2(context));
            nextButton.setStrokeTypeFace(Config.getInstance().getFont2(context));
        }
        else {
            topDesc.setTypeface(Config.getInstance().getFont1(context));
            topDesc.setStrokeTypeFace(Config.getInstance().getFont1(context));
            title.setTypeface(Config.getInstance().getFont4(context));
            lastButton.setTypeface(Config.getInstance().getFont4(context));
            lastButton.setStrokeTypeFace(Config.getInstance().getFont4(context));
            nextButton.setTypeface(Config.getInstance().getFont4(context));
            nextButton.setStrokeTypeFace(Config.getInstance().getFont4(context));
        }

        // Reward items load once per controller, while survey questions are fetched separately
        // through refreshData.
        getAllProp();
    }

    @Override
    public void  countDownTime()
    {
        super.countDownTime();
        if(numCount >= -1){
            if(numCount != -1){
                if(numCount == 0){
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RefreshButton(nextButton,true,"");
                            refreshText.setText("");
                        }
                    });
                }else if(numCount>0){
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RefreshButton(nextButton,false,"");
                            refreshText.setText(numCount+1+"s后继续");
                        }
                    });
                }
            }
            numCount--;
        }
    }

    /**
     * Validates the current page before advancing. Choice types need at least one ticked option
     * and text types need a non-empty first answer; otherwise only a toast appears and the index
     * stays put.
     */
    private void nextQuestion() {
        if(questionType == 1 || questionType == 2)
        {

            if(choiseQuestion.getChoseAnswer().size()>0 ) {
                // Starts the next-button countdown handled in countDownTime, then moves on at
                // once.
                numCount = 3;
                startNext();
            }else
                Toast.makeText(context,"请选择答案!",Toast.LENGTH_SHORT).show();
        }
        else if(questionType == 3 || questionType == 4){
            if(answerQuestion.getAnswer().size()>0 && !TextUtils.isEmpty(answerQuestion.getAnswer().get(0))) {
                numCount = 3;
                startNext();
            }else
                Toast.makeText(context,"请输入答案",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Incrementing before refreshQuestion(true) is what makes refreshQuestion save the old answer
     * at questionIndex-1.
     */
    private void startNext() {
        questionIndex ++;
        refreshQuestion(true);
    }

    /**
     * Clears the page and puts the shared header first. A new ChoiseQuestion adds its view in its
     * constructor; a reused one adds it back in addQuestion, because the container then holds only
     * the header.
     */
    private void showChoiceQuestion(WJDCQuestionBean wjdcQuestionBean1) {
        contentLL.removeAllViews();
        contentLL.addView(item_title);
        if(choiseQuestion ==  null)
            choiseQuestion = new ChoiseQuestion(context,contentLL,answerListener);
        choiseQuestion.addQuestion(wjdcQuestionBean1);
    }
    /**
     * Same page setup as showChoiceQuestion, using the text widget instead.
     */
    private void showAnswerQuestion(WJDCQuestionBean wjdcQuestionBean1) {
        contentLL.removeAllViews();
        contentLL.addView(item_title);
        if(answerQuestion ==  null)
            answerQuestion = new AnswerQuestion(context,contentLL);
        answerQuestion.addQuestion(wjdcQuestionBean1);
    }



    /**
     * Posts the game id, encoded with DesCbcUtil, and on success parses data as a list of
     * WJDCGiftBean. themeId 1, 2 and 3 fill porpGroup1 to porpGroup3, and other theme ids are
     * skipped; errors and failed responses leave the rows empty.
     */
    private  void getAllProp() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("gameId", GMHelper.getInfo().getGame_id());
        String requestData = JsonFactory.getInstance().toJson(params);
        HttpFactory.postDataAsync(NewApi.WJDC_ALL_PROP, DesCbcUtil.encode(requestData,"YOUR_DES_KEY", "20220409") , new HttpFactory.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }
            @Override
            public void onResponse(String response) {
                System.out.println("tips:" + response);
                // BaseObj is used here only for isSuccess; the data array is read again from the
                // raw response with org.json.
                BaseObj  bean = JsonFactory.getInstance().fromJson(response, Object.class);
                if(bean.isSuccess()){
                    try {
                        JSONObject json = new JSONObject(response);
                        JSONArray data = json.getJSONArray("data");
                        List<WJDCGiftBean> giftBeans = JsonFactory.getInstance().jsonToList(data.toString(), WJDCGiftBean.class);
                        for (WJDCGiftBean giftBean : giftBeans) {
                            LinearLayout porpGroup = null;
                            if(giftBean.getThemeId() == 1){
                                porpGroup = porpGroup1;
                            }else if(giftBean.getThemeId() == 2){
                                porpGroup = porpGroup2;
                            }else if(giftBean.getThemeId() == 3){
                                porpGroup = porpGroup3;
                            }

                            if(porpGroup != null)
                                CreatePropItem(porpGroup,giftBean.getItems());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }


    /**
     * Resets all paging state before fetching, so a refresh starts at question 0 with new widgets
     * and no leftover step 3 fields.
     */
    private  void reqQuestions() {
        questionIndex = 0;
        // questionType 0 matches no branch of the next button until refreshQuestion sets a real
        // type.
        questionType = 0;
        questionBeans = null;
        answerQuestion = null;
        wjdcQuestionBean = null;
        wjdcBean = null;
        choiseQuestion = null;
        answerQuestions.clear();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("superUserId", GMHelper.getInfo().getSuper_user_id());
        params.put("gameId", GMHelper.getInfo().getGame_id());
        params.put("roleId", GMHelper.getInfo().getRole_id());
        params.put("roleName", GMHelper.getInfo().getRole_name());
        params.put("playerId", GMHelper.getInfo().getCp_role_id());
        String requestData = JsonFactory.getInstance().toJson(params);
        HttpFactory.postDataAsync(NewApi.WJDC_QUESTIONS, DesCbcUtil.encode(requestData,"YOUR_DES_KEY", "20220409") , new HttpFactory.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e.toString());
            }
            @Override
            public void onResponse(String response) {
                BaseObj<WJDCBean>  bean = JsonFactory.getInstance().fromJson(response, WJDCBean.class);
                if(bean.isSuccess()){
                    wjdcBean = bean.getData();
                    questionBeans =  wjdcBean.getList();
                    // refresh() runs on every question before anything is shown or saved.
                    for (WJDCQuestionBean questionBean : questionBeans) {
                        questionBean.refresh();
                    }
                    // Status 0 shows the survey. Any other status shows the empty view, the same
                    // view a successful submit leads to.
                    if(wjdcBean.getStatus() == 0 ) {
                        lastButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        title.setText(wjdcBean.getTitle());
                        topDesc.setText(wjdcBean.getQuestionContent());
                        desc1.setText(wjdcBean.getContents());
                        // Step 3 has no back button, and the next button shows the submit label
                        // from the start.
                        if(wjdcBean.getSteps() == 3 ) {
                            lastButton.setVisibility(View.GONE);
                            RefreshButton(nextButton,true,"gm_wjdc_submit");
                            refreshStep3Question();
                        }else{
                            refreshQuestion(true);
                        }
                    }else{
                        showEmpty();
                    }
                }else{
                    Toast.makeText(context,bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Builds one CommonPropViewHolder per gift from the gm_store_wjdc_porp layout, passing the
     * target row; the holders are not kept here.
     */
    private void CreatePropItem(LinearLayout ll , List<GiftBean> gift) {
        for (int i = 0; i < gift.size(); i++) {
             new CommonPropViewHolder(LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "gm_store_wjdc_porp"), null) ,context ,ll,gift.get(i),gmStoreDialog);
        }
    }


    /**
     * Type of the question on screen, copied from wjdcQuestionBean in refreshQuestion and reset to
     * 0 by reqQuestions; the next button uses it to pick the validation path.
     */
    int questionType =0;


    /**
     * Collects every question's saved answer into a WJDCSubmitBean, along with the player and
     * server info from GMHelper. The loop stops at the first question with no saved answer and
     * shows a toast, so a request is sent only when every question has an answer.
     */
    private void submitAnswer( ){
        WJDCSubmitBean wjdcSubmitBean = new WJDCSubmitBean();
        wjdcSubmitBean.setSteps(wjdcBean.getSteps());
        wjdcSubmitBean.setPlayerId(GMHelper.getInfo().getCp_role_id());
        wjdcSubmitBean.setRoleId(GMHelper.getInfo().getRole_id());
        wjdcSubmitBean.setRoleName(GMHelper.getInfo().getRole_name());
        wjdcSubmitBean.setSuperUserId(GMHelper.getInfo().getSuper_user_id());
        wjdcSubmitBean.setGameId(GMHelper.getInfo().getGame_id());
        wjdcSubmitBean.setPlatformId(GMHelper.getInfo().getPlatform_id());
        wjdcSubmitBean.setServiceId(GMHelper.getInfo().getServer_id());
        List<WJDCSubmitQuestionBean> wjdcSubmitQuestionBeans = new ArrayList<>();
        for (WJDCQuestionBean questionBean : questionBeans) {
            WJDCSubmitQuestionBean temp =  new WJDCSubmitQuestionBean();
            temp.setQuestionId(questionBean.getId()+"");
            if(questionBean.getChose() != null && questionBean.getChose().size()>0) {
                temp.setAnswer(questionBean.getChose());
                wjdcSubmitQuestionBeans.add(temp);
            }else{
                Toast.makeText(context,"请完成答题，再进行提交！",Toast.LENGTH_SHORT).show();
                return;
            }
        }


        // The same JSON list goes into answers, answers2 or answers3 for steps 1, 2 or 3; any
        // other steps value leaves all three unset.
        if(wjdcBean.getSteps() ==  1)
        {
            wjdcSubmitBean.setAnswers(JsonFactory.getInstance().toJson(wjdcSubmitQuestionBeans));
        } else if(wjdcBean.getSteps() == 2) {
            wjdcSubmitBean.setAnswers2(JsonFactory.getInstance().toJson(wjdcSubmitQuestionBeans));
        } else if(wjdcBean.getSteps() == 3) {
            wjdcSubmitBean.setAnswers3(JsonFactory.getInstance().toJson(wjdcSubmitQuestionBeans));
        }

        String submitMsg = JsonFactory.getInstance().toJson(wjdcSubmitBean);
        // The steps number is appended to the submit URL; for example, steps 2 posts to
        // WJDC_QUESTIONS_SUBMIT followed by 2.
        HttpFactory.postDataAsync(NewApi.WJDC_QUESTIONS_SUBMIT+wjdcBean.getSteps(), DesCbcUtil.encode(submitMsg,"YOUR_DES_KEY", "20220409"), new HttpFactory.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                System.out.println(e.toString());
            }
            @Override
            public void onResponse(String response) {
                System.out.println("tips:"+response);
                BaseObj  bean = JsonFactory.getInstance().fromJson(response, Object.class);
                // Success sets status 1 on the loaded survey and replaces the questions with the
                // empty view, which hides both buttons.
                if(bean.isSuccess()){
                    wjdcBean.setStatus(1);
                    showEmpty();
                }else{
                    Toast.makeText(context,bean.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void refreshData() {
        reqQuestions();
    }

    /**
     * Each question gets its own AnswerQuestion with the gm_wjdc_item_question3 layout. Each
     * constructor appends its view to contentLL, so the fields appear in list order, without the
     * shared header.
     */
    private void refreshStep3Question() {
        contentLL.removeAllViews();
        questionBeans = wjdcBean.getList();
        for (WJDCQuestionBean questionBean : questionBeans) {
           AnswerQuestion answerQuestion  = new AnswerQuestion(context,contentLL,"gm_wjdc_item_question3");
           answerQuestion.addQuestion(questionBean);
            answerQuestions.add(answerQuestion);
        }
    }

    /**
     * Shown both for a survey whose status is not 0 and after a successful submit; hiding both
     * buttons leaves nothing to page or submit.
     */
    private void showEmpty() {
        contentLL.removeAllViews();
        View emptyView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","gm_wjdc_item_empty"),null);
        UIUtils.getInstance().register(emptyView);
        contentLL.addView(emptyView);
        lastButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
    }

    /**
     * Stores the on-screen widget's input on questionBeans at questionIndex, so it must run before
     * the index changes. Types 1 and 2 read the choice widget and types 3 and 4 the text widget; a
     * null widget or another type stores nothing.
     */
    private void saveChose() {
        if(wjdcQuestionBean.getTypes() ==  1){
            if(choiseQuestion != null)
                questionBeans.get(questionIndex).setChose(choiseQuestion.getChoseAnswer());
        } else if(wjdcQuestionBean.getTypes() == 2) {
            if(choiseQuestion != null)
                questionBeans.get(questionIndex).setChose(choiseQuestion.getChoseAnswer());
        } else if(wjdcQuestionBean.getTypes() == 4) {

            if(answerQuestion != null)
                questionBeans.get(questionIndex).setChose(answerQuestion.getAnswer());
        } else if(wjdcQuestionBean.getTypes() == 3) {
            if(answerQuestion != null)
                questionBeans.get(questionIndex).setChose(answerQuestion.getAnswer());
        }
    }

    /**
     * With next true, questionIndex has already been incremented, so the answer of the previous
     * question (wjdcQuestionBean, at questionIndex-1) is stored first. Then, if the index is
     * within the list, it sets the buttons and progress and shows the new question.
     */
    private void refreshQuestion(boolean next) {
        if(wjdcQuestionBean != null && next)
        {
            if(wjdcQuestionBean.getTypes() ==  1){
                if(choiseQuestion != null)
                    questionBeans.get(questionIndex-1).setChose(choiseQuestion.getChoseAnswer());
            } else if(wjdcQuestionBean.getTypes() == 2) {
                if(choiseQuestion != null)
                    questionBeans.get(questionIndex-1).setChose(choiseQuestion.getChoseAnswer());
            } else if(wjdcQuestionBean.getTypes() == 4) {
                if(answerQuestion != null)
                    questionBeans.get(questionIndex-1).setChose(answerQuestion.getAnswer());
            } else if(wjdcQuestionBean.getTypes() == 3) {

                if(answerQuestion != null)
                    questionBeans.get(questionIndex-1).setChose(answerQuestion.getAnswer());
            }
        }
        if(wjdcBean != null && wjdcBean.getList().size()>0 && questionIndex < wjdcBean.getList().size())
        {
            // Both buttons default to their true state with the next label. The first question
            // puts the back button in its false state, and the last question switches the next
            // label to submit.
            lastButton.setEnabled(false);
            RefreshButton(lastButton,true,"");
            RefreshButton(nextButton,true,"gm_wjdc_next");
            if(questionIndex == 0){
                RefreshButton(lastButton,false,"");
            }else if(questionIndex+1 == wjdcBean.getList().size()){
                RefreshButton(nextButton,true,"gm_wjdc_submit");
            }

            // Progress is one-based; for example, index 2 of 5 questions reads 3/5.
            progress.setText(questionIndex+1+"/"+wjdcBean.getList().size());
            wjdcQuestionBean = questionBeans.get(questionIndex);
            // Types 1 and 2 use the choice widget and types 3 and 4 the text widget; the header
            // text is set per type, and 3 and 4 share the same header.
            questionType = wjdcQuestionBean.getTypes();
            if(wjdcQuestionBean.getTypes() ==  1){
                showChoiceQuestion(wjdcQuestionBean);
                questionTitle.setText("一丶选择题");
            } else if(wjdcQuestionBean.getTypes() == 2){
                showChoiceQuestion(wjdcQuestionBean);
                questionTitle.setText("二丶多选题");
            } else if(wjdcQuestionBean.getTypes() == 4){
                showAnswerQuestion(wjdcQuestionBean);
                questionTitle.setText("三丶问答题");
            } else if(wjdcQuestionBean.getTypes() == 3){
                showAnswerQuestion(wjdcQuestionBean);
                questionTitle.setText("三丶问答题");
            }
        }
    }

    /**
     * Checks the fields in order and copies each filled field's text onto its question bean. The
     * first empty field stops the loop with a toast naming its title, and later beans are left
     * untouched; an empty list returns true.
     */
    private boolean checkStep3Answer() {
        for (AnswerQuestion answerQuestion1 : answerQuestions) {
            if(answerQuestion1.getAnswer().size() == 0){
                Toast.makeText(context,"请填写"+answerQuestion1.bean.getTitle(),Toast.LENGTH_SHORT).show();
                return false;
            }
            answerQuestion1.bean.setChose(answerQuestion1.getAnswer());
        }
        return true;
    }

    @Override
    protected void refreshTab(int position) {
        super.refreshTab(position);
    }


    private  View question_1;
    private  View question_2;

    private void get(SeventhDayGiftBean.MenuInfoBean.ListBean listBean) {

    }

        /**
         * Renders one choice question as QuestionItem rows inside its own inflated view;
         * addQuestion refills the same instance for each new question.
         */
        public static class ChoiseQuestion{
            private final View question_1;
            private LinearLayout contentLL;
            private Context context;
            WJDCQuestionBean bean;
            private  AnswerListener answerListener;
            private final TextView title;
            private final LinearLayout content;

            List<QuestionItem> items = new ArrayList<>();
            public ChoiseQuestion(Context context,LinearLayout contentLL,AnswerListener answerListener) {
                this.contentLL = contentLL;
                this.context = context;
                this.answerListener = answerListener;
                question_1 = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","gm_wjdc_item_question1"),null);
                title = question_1.findViewById(MResource.getIdByName(context, "id", "wjdc_item_title"));
                content = question_1.findViewById(MResource.getIdByName(context, "id", "wjdc_item_content"));
                UIUtils.getInstance().register(question_1);
                contentLL.addView(question_1);
            }

            /**
             * Returns the text of every ticked row in display order and skips rows whose text is
             * empty; for example, rows A and C ticked give their two texts.
             */
            private List<String> getChoseAnswer() {
                List<String> temp = new ArrayList<>();
               for (QuestionItem item : items)
                {
                    if(!TextUtils.isEmpty(item.getChoseAnswer()))
                        temp.add(item.getChoseAnswer());
                }
                return temp;
            }

            /**
             * Only type 1 questions clear every row before a tap lands; for other types, taps
             * toggle rows independently.
             */
            public void clearChose(){
                if(bean!= null) {
                    if(bean.getTypes() == 1) {
                        for (QuestionItem item : items) {
                            item.chose(false);
                        }
                    }
                }
            }
            private View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(bean!= null) {
                        if(bean.getTypes() ==  1) {
                            if(answerListener!=null)
                                answerListener.onChoise(getChoseAnswer());
                        }
                    }
                }
            };
            /**
             * The view is added back only when contentLL holds at most the header, as it does
             * after a page clear; on first use the constructor has already added it. Rows are
             * rebuilt from getAnswers, and saved picks from getChose are pre-ticked.
             */
            public void addQuestion(WJDCQuestionBean bean1) {
                if(contentLL.getChildCount() <=1)
                contentLL.addView(question_1);
                bean = bean1;
                title.setText(bean1.getId()+"."+bean1.getTitle());
                content.removeAllViews();
                items.clear();
                for(int i=0;i<bean1.getAnswers().size();i++){
                    QuestionItem temp =new QuestionItem(context,i,bean1.getChose(), ChoiseQuestion.this,content,bean1.getAnswers().get(i), onClickListener);

                    items.add(temp);
                }
            }

            /**
             * One option row. Its selection state is the visibility of wjdc_checkimg, and
             * getChoseAnswer reports the option text only while that image is visible.
             */
            public static  class QuestionItem{
                private final ImageView wjdc_checkimg;
                private int index =  0;
                private String message = "";
                String [] positions = new String[]{
                        "A", "B", "C", "D", "E", "F", "G",
                        "H", "I", "J", "K", "L", "M", "N", "O",
                        "P", "Q", "R", "S", "T", "U", "V",
                        "W", "X", "Y", "Z"};
                ChoiseQuestion parent;
                private List<String > chose;
                private View.OnClickListener onClickListener;
                private  final TextView wjdc_question_text;
                public QuestionItem(Context context, int index, List<String > chose1,ChoiseQuestion parent1, LinearLayout contentView,String message1, View.OnClickListener onClickListener) {
                    parent = parent1;
                    this.index = index;
                    message = message1;
                    View item = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","gm_wjdc_item_question1_item"),null);
                    wjdc_question_text = item.findViewById(MResource.getIdByName(context, "id", "wjdc_question_text"));
                    wjdc_checkimg = item.findViewById(MResource.getIdByName(context, "id", "wjdc_checkimg"));
                    String key = "";
                    // Rows past the 26th get no letter, so their label starts with the dot; for
                    // example, index 2 gives C.
                    if(index< positions.length){
                        key = positions[index];
                    }
                    wjdc_question_text.setText(key+"."+message1);
                    UIUtils.getInstance().register(item);
                    contentView.addView(item);

                    // A saved pick is matched by option text, so pre-ticking depends on getChose
                    // holding the exact answer strings.
                    if(chose1 != null && chose1.contains(message1)){
                        wjdc_checkimg.setVisibility(View.VISIBLE);
                    }
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For type 1, clearChose hides every tick first, so chose(true) always
                            // ends with this row ticked. For other types, chose(true) toggles the
                            // row.
                            parent1.clearChose();
                            chose(true);
                        }
                    });
                }

                public String getChoseAnswer(){
                    if(wjdc_checkimg.getVisibility() == View.VISIBLE){
                        return message;
                    }else{
                        return "";
                    }

                }

                /**
                 * Acts as a toggle when called with true: a visible tick is hidden and a hidden
                 * one is shown. Called with false, it always hides the tick.
                 */
                public void chose(boolean isChose){
                    if(wjdc_checkimg.getVisibility() == View.VISIBLE){
                        isChose = false;
                    }
                    wjdc_checkimg.setVisibility(isChose?View.VISIBLE:View.GONE);
                }
            }
        }

        public  interface AnswerListener
        {
          public void onChoise(List<String > answers);
        }

        /**
         * Text-entry widget for one question. The two-argument constructor uses the
         * gm_wjdc_item_question2 layout and is reused page by page; the layout constructor builds
         * one fixed field per question for step 3.
         */
        public static class AnswerQuestion{
            private final View question_2;
            private LinearLayout contentLL;
            private Context context;
            WJDCQuestionBean bean;
            private final TextView title;
            private  final EditText editText;
            private String layout;

            /**
             * Returns an empty list for blank input, otherwise a one-element list with the text,
             * which is the form that setChose and the validators expect.
             */
            public List<String>  getAnswer()
            {
                List<String> temp = new ArrayList<>();
                if(!TextUtils.isEmpty(editText.getText().toString()))
                    temp.add(editText.getText().toString());
                return temp;
            }
            public AnswerQuestion(Context context,LinearLayout contentLL) {
                this.contentLL = contentLL;
                this.context = context;
                question_2 = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","gm_wjdc_item_question2"),null);
                title = question_2.findViewById(MResource.getIdByName(context, "id", "wjdc_item_title"));
                editText = question_2.findViewById(MResource.getIdByName(context, "id", "widc_item_edittext"));
                UIUtils.getInstance().register(question_2);
                contentLL.addView(question_2);
            }

            public AnswerQuestion(Context context,LinearLayout contentLL,String layout) {
                this.contentLL = contentLL;
                this.context = context;
                this.layout = layout;
                question_2 = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout",layout),null);
                title = question_2.findViewById(MResource.getIdByName(context, "id", "wjdc_item_title"));
                editText = question_2.findViewById(MResource.getIdByName(context, "id", "widc_item_edittext"));
                UIUtils.getInstance().register(question_2);
                contentLL.addView(question_2);
            }

            /**
             * Without a layout name the widget is in paging mode: its view is added back if
             * contentLL holds only the header, and the title gets the id prefix. With a layout
             * name the title ends with a colon instead. The field is cleared, then filled from the
             * first saved answer if there is one.
             */
            public void addQuestion(WJDCQuestionBean bean1) {
                bean = bean1;
                if(TextUtils.isEmpty(layout)){
                     if(contentLL.getChildCount() <=1)
                         contentLL.addView(question_2);
                    title.setText(bean1.getId()+"."+bean1.getTitle());
                }
                else
                {
                    title.setText(bean1.getTitle()+":");
                }
                editText.setText("");

                if(bean1.getChose() != null && bean1.getChose().size()>0){
                    editText.setText(bean1.getChose().get(0));
                }
            }
    }

}
