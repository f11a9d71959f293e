/*
 * Collects a new expert entry and submits it through ApiClient: either an individual (name, work
 * unit, titles, optional avatar and keywords) or an organisation (name, optional homepage, avatar
 * and keywords). A radio group decides which of two layouts is visible, and also which validation
 * and API call the done button uses. Each setting row opens an edit dialog, a selection activity
 * or the image gallery; confirmed values live in this activity's fields and are echoed onto the
 * row. Titles and keywords return through onActivityResult, and onCreate must run findViews before
 * initViews and bindListeners, which use the looked-up views.
 */
package com.landemex.android.UserInfoPage.AddExpertPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.EditInfoDialog;
import com.landemex.android.Utils.Layout.MySettingItem;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.landemex.android.Utils.Layout.ShortTextEditDialog;
import com.xieyangzhe.utils.StringUtils;
import com.xieyangzhe.utils.ToastUtils;
import com.yalantis.ucrop.model.AspectRatio;

import app.net.api.ApiClient;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddExpertActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private RadioGroup typeGroup;
    private LinearLayout groupLayout, individualLayout;
    /**
     * Setting rows for the individual form, then the group form; bindListeners gives each one its
     * edit action.
     */
    MySettingItem nameItem;
    MySettingItem companyItem;
    MySettingItem titleItem;
    MySettingItem headItem;
    MySettingItem keywordItem;
    MySettingItem groupNameItem;
    MySettingItem groupPageItem;
    MySettingItem groupHeadItem;
    MySettingItem groupKeywordItem;
    ImageView individualHeadImage;
    ImageView groupHeadImage;
    private RelativeLayout doneButton;
    LoadingDialog loadingDialog;
    /**
     * Text values start empty, so the done button's StringUtils.isEmpty checks reject a field that
     * was never edited.
     */
    String name = "";
    String introduction = "";
    String company = "";
    /**
     * Replaced as a whole by onActivityResult with the picker's returned list, never appended to.
     */
    List<String> titles = new ArrayList<>();
    List<String> keywords = new ArrayList<>();
    String groupName = "";
    String groupPage = "";
    String groupIntroduction = "";
    List<String> groupKeywords = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 777/789 is the title picker's request and result pair; 333/456 is the pair that
        // SelectKeywordAddActivity answers with.
        if (requestCode == 777 && resultCode == 789) {
            titles = data.getStringArrayListExtra("titles");
            StringBuilder sb = new StringBuilder();
            // Each entry gets a trailing space, so ["A", "B"] shows as "A B ".
            for (String t : titles) {
                sb.append(t).append(" ");
            }
            titleItem.setRightText(sb.toString());
        }
        else if (requestCode == 333 && resultCode == 456) {
            // Both keyword rows use request code 333, so the checked radio button decides whether
            // the result fills the individual list or the group list.
            if (typeGroup.getCheckedRadioButtonId() == R.id.add_individual) {
                keywords = data.getStringArrayListExtra("keywords");
                StringBuilder sb2 = new StringBuilder();
                for (String t : keywords) {
                    sb2.append(t).append(" ");
                }
                keywordItem.setRightText(sb2.toString());
            }
            else {
                groupKeywords = data.getStringArrayListExtra("keywords");
                StringBuilder sb2 = new StringBuilder();
                for (String t : groupKeywords) {
                    sb2.append(t).append(" ");
                }
                groupKeywordItem.setRightText(sb2.toString());
            }
        }
        // Calling super afterwards still passes every result on, including codes this activity
        // ignores.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_expert);
        findViews();
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        // Each tap creates a fresh dialog seeded with the current value; OK stores the text in the
        // field and on the row, while cancel only dismisses.
        nameItem.setmOnMySettingItemClick((v) -> {
            ShortTextEditDialog dialog = new ShortTextEditDialog();
            dialog.setHint("请输入从业者的姓名");
            dialog.setInitialText(name);
            dialog.setOkListener(() -> {
                name = dialog.getText();
                nameItem.setRightText(name);
                dialog.dismiss();
            });
            dialog.setCancelListener(dialog::dismiss);
            dialog.show(getSupportFragmentManager());
        });

        companyItem.setmOnMySettingItemClick((v) -> {
            EditInfoDialog dialog = new EditInfoDialog();
            dialog.setHint("请输入从业者的工作单位");
            dialog.setText2(company);
            dialog.setOkListener(() -> {
                company = dialog.getInputText();
                companyItem.setRightText(company);
                dialog.dismiss();
            });
            dialog.setCancelListener(dialog::dismiss);
            dialog.setMode(1);
            dialog.show(getSupportFragmentManager());
        });

        titleItem.setmOnMySettingItemClick((v) -> {
            Intent intent = new Intent(AddExpertActivity.this, SelectTitleAddActivity.class);
            // The current list goes in as "init" so the picker starts from the earlier selection;
            // the ArrayList behind the field makes the Serializable cast hold.
            intent.putExtra("init", (Serializable) titles);
            startActivityForResult(intent, 777);
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        });

        headItem.setmOnMySettingItemClick((v) -> {
            pickIndividualHead();
        });

        keywordItem.setmOnMySettingItemClick((v) -> {
            Intent intent = new Intent(AddExpertActivity.this, SelectKeywordAddActivity.class);
            intent.putExtra("init", (Serializable) keywords);
            startActivityForResult(intent, 333);
            // Called right after startActivityForResult so the keyword picker slides in from the
            // bottom; its finish override plays the reverse animation.
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        });

        groupPageItem.setmOnMySettingItemClick((v) -> {
            ShortTextEditDialog dialog = new ShortTextEditDialog();
            dialog.setHint("请输入单位的主页");
            dialog.setInitialText(groupPage);
            dialog.setOkListener(() -> {
                groupPage = dialog.getText();
                groupPageItem.setRightText(groupPage);
                dialog.dismiss();
            });
            dialog.setCancelListener(dialog::dismiss);
            dialog.show(getSupportFragmentManager());
        });

        groupNameItem.setmOnMySettingItemClick((v) -> {
            EditInfoDialog dialog = new EditInfoDialog();
            dialog.setHint("请输入单位的名称");
            dialog.setText2(groupName);
            dialog.setOkListener(() -> {
                groupName = dialog.getInputText();
                groupNameItem.setRightText(groupName);
                dialog.dismiss();
            });
            dialog.setCancelListener(dialog::dismiss);
            dialog.setMode(1);
            dialog.show(getSupportFragmentManager());
        });

        groupHeadItem.setmOnMySettingItemClick((v) -> {
            pickGroupHead();
        });

        groupKeywordItem.setmOnMySettingItemClick((v) -> {
            Intent intent = new Intent(AddExpertActivity.this, SelectKeywordAddActivity.class);
            intent.putExtra("init", (Serializable) groupKeywords);
            // Same request code as the individual keyword row, but with the group list as the
            // starting selection.
            startActivityForResult(intent, 333);
            overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
        });

        doneButton.setOnClickListener((v) -> {
            // A new AddExpertObserver per tap receives the add result for whichever form is
            // submitted.
            AddExpertObserver observer = new AddExpertObserver(this);
            // Individual entries need a name, a work unit and at least one title, checked in that
            // order with one toast each; keywords and introduction are optional. Group entries
            // need only a name. With no radio button checked, neither case matches and the tap
            // does nothing.
            switch (typeGroup.getCheckedRadioButtonId()) {
                case R.id.add_individual:
                    if (StringUtils.isEmpty(name))
                        ToastUtils.show("请输入从业者姓名");
                    else if (StringUtils.isEmpty(company))
                        ToastUtils.show("请输入从业者工作单位");
                    else if (titles.isEmpty())
                        ToastUtils.show("请输入从业者职位");
                    else
                        ApiClient.getInstance().addExpert(observer, name, company, titles, keywords, introduction);
                    break;
                case R.id.add_group:
                    if (StringUtils.isEmpty(groupName))
                        ToastUtils.show("请输入单位名称");
                    else {
                        ApiClient.getInstance().addCompany(observer, groupName, groupPage, groupKeywords, groupIntroduction);
                    }
                    break;
            }
        });
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
        toolbar.setTitle("新增从业者");
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener((v) -> {
            finish();
        });
        // Switching type only swaps which layout is visible; values entered in the hidden form
        // stay in their fields and are not sent.
        typeGroup.setOnCheckedChangeListener((group, v) -> {
            switch (v) {
                case R.id.add_individual:
                    groupLayout.setVisibility(View.GONE);
                    individualLayout.setVisibility(View.VISIBLE);
                    break;

                case  R.id.add_group:
                    groupLayout.setVisibility(View.VISIBLE);
                    individualLayout.setVisibility(View.GONE);
                    break;
            }
        });
        // Optional rows carry a grey "optional" suffix as a font tag inside the label text.
        headItem.setLeftText("头像<font color='#CCCCCC'>（选填）</font>");
        keywordItem.setLeftText("个人标签<font color='#CCCCCC'>（选填）</font>");
        groupPageItem.setLeftText("主页<font color='#CCCCCC'>（选填）</font>");
        groupHeadItem.setLeftText("头像<font color='#CCCCCC'>（选填）</font>");
        groupKeywordItem.setLeftText("单位标签<font color='#CCCCCC'>（选填）</font>");
    }

    /**
     * Runs the picker only when checkReadExternalPermission(this, "", 103) returns true. It is set up with a single 1:1
     * aspect ratio and the GLIDE option, and the result goes to the avatar subscriber and
     * listener.
     */
    private void pickIndividualHead() {
        if (PermissionCheckUtils.checkReadExternalPermission(this, "", 103)) {
            cn.finalteam.rxgalleryfinal.RxGalleryFinal.with(this).image().radio().crop()
                    .cropAspectRatioOptions(0, new AspectRatio[]{new AspectRatio("1:1", 10f, 10f)})
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new AvatarPickSubscriber(AddExpertActivity.this))
                    .openGallery();
            // Registered on the gallery's shared listener instance each time the picker opens, so
            // the individual and group pickers each install their own listener before an image is
            // chosen.
            cn.finalteam.rxgalleryfinal.ui.RxGalleryListener.getInstance().setRadioImageCheckedListener(new AvatarPickListener(AddExpertActivity.this));
        }
    }

    /**
     * Uses the same permission check, single 1:1 crop and Glide loader as pickIndividualHead, but
     * the chosen image goes to CoverPickSubscriber and CoverPickListener for the organisation's
     * avatar.
     */
    private void pickGroupHead() {
        // When the permission check returns false, no gallery opens and no listener is registered.
        if (PermissionCheckUtils.checkReadExternalPermission(this, "", 103)) {
            cn.finalteam.rxgalleryfinal.RxGalleryFinal.with(this).image().radio().crop()
                    .cropAspectRatioOptions(0, new AspectRatio[]{new AspectRatio("1:1", 10f, 10f)})
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new CoverPickSubscriber(AddExpertActivity.this))
                    .openGallery();
            cn.finalteam.rxgalleryfinal.ui.RxGalleryListener.getInstance().setRadioImageCheckedListener(new CoverPickListener(AddExpertActivity.this));
        }
    }

    /**
     * onCreate calls this right after setContentView, and initViews and bindListeners both depend
     * on the views it assigns.
     */
    private void findViews() {
        toolbar = findViewById(R.id.toolbar_add_expert);
        nameItem = findViewById(R.id.add_individual_name);
        companyItem = findViewById(R.id.add_individual_company);
        titleItem = findViewById(R.id.add_individual_title);
        headItem = findViewById(R.id.add_individual_head);
        keywordItem = findViewById(R.id.add_individual_keyword);
        groupNameItem = findViewById(R.id.add_group_name);
        groupPageItem = findViewById(R.id.add_group_page);
        groupHeadItem = findViewById(R.id.add_group_head);
        groupKeywordItem = findViewById(R.id.add_group_keyword);
        individualHeadImage = findViewById(R.id.indi_edit_head);
        groupHeadImage = findViewById(R.id.group_edit_head);
        typeGroup = findViewById(R.id.add_type);
        individualLayout = findViewById(R.id.add_layout_individual);
        groupLayout = findViewById(R.id.add_layout_group);
        doneButton = findViewById(R.id.add_expert_button_done);
    }
}
