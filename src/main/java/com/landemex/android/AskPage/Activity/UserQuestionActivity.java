/*
 * Hosts the user's question-and-answer tabs in a ViewPager with QuestionPagerAdapter, linked to a
 * SlidingTabLayout. It opens at the "page" extra, which defaults to 0. The top button opens
 * IntroAskActivity. Results that come back with result code 666 are sent to every AnswerFragment
 * through filterAnswers.
 */
package com.landemex.android.AskPage.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.landemex.android.HomePage.Activity.IntroAskActivity;
import com.landemex.android.R;

import app.ask.adapter.QuestionPagerAdapter;
import app.ask.fragment.AnswerFragment;

public class UserQuestionActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private SlidingTabLayout tabLayout;//页卡View
    private QuestionPagerAdapter pagerAdapter;//页卡Adapter
    private ViewPager viewPager;//页卡内容
    private int page;
    private TextView topButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_question);

        // The page is read before setupPager, which uses it as the starting tab.
        page = getIntent().getIntExtra("page", 0);

        findViews();
        setupPager();
    }

    private void findViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_user_question);
        tabLayout = (SlidingTabLayout) findViewById(R.id.user_question_title);
        viewPager = (ViewPager) findViewById(R.id.vp_user_question);
        topButton = (TextView) findViewById(R.id.user_question_button_top);
    }

    //初始化ViewPager
    private void setupPager(){
        toolbar.setTitle("我的问答");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The pager must have its adapter before it is linked, because the tab layout builds its
        // tabs from the adapter's pages.
        tabLayout.setViewPager(viewPager);
        // ViewPager clamps an out-of-range index to a valid page.
        viewPager.setCurrentItem(page);

        topButton.setOnClickListener(v -> {
            Intent intent = new Intent(UserQuestionActivity.this, IntroAskActivity.class);
            startActivity(intent);
        });
    }

    //回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception here is printed and skipped, for example a 666 result that comes back with
        // null data.
        try {
            for (Fragment f : getSupportFragmentManager().getFragments()){
                if (f instanceof AnswerFragment){
                    if (resultCode == 666){
                        AnswerFragment answerFragment = (AnswerFragment) f;
                        answerFragment.filterAnswers(data.getStringExtra("result"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
