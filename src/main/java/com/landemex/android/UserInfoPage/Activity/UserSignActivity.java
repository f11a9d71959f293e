/*
 * Daily sign-in calendar screen. onCreate finds the views and creates the loading dialog, then
 * initCalendar pads the layout by the status bar height and wires month paging and back.
 * initCalendar also requests sign-in info through a SignInfoObserver that receives a
 * DailySignObserver, and installs a CalendarMonthListener. The package-private fields, such as
 * calendarView, the text views, signRecords and loadingDialog, are reachable from those classes.
 */
package com.landemex.android.UserInfoPage.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvebex.zwcalendar.ZWCalendarView;
import com.landemex.android.R;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.xieyangzhe.utils.StatusBarUtils;

import app.net.api.ApiClient;

import java.util.HashMap;

public class UserSignActivity extends AppCompatActivity {

  ZWCalendarView calendarView;
  private RelativeLayout signLayout;
  private ImageView nextButton;
  private ImageView previousButton;
  private ImageView backButton;
  TextView dateText;
  TextView signButton;
  TextView signText;
  TextView signInfo;
  /**
   * Keys are year-month-day date strings and values are short labels such as "+1". The whole map
   * is handed to the calendar through setSignRecords.
   */
  HashMap<String, String> signRecords = new HashMap<>();
  LoadingDialog loadingDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_user_sign);
    this.backButton = this.findViewById(R.id.user_sign_back);
    this.signLayout = this.findViewById(R.id.user_sign_layout);
    this.calendarView = this.findViewById(R.id.calendarView);
    this.dateText = this.findViewById(R.id.tv_calendar_show);
    this.signButton = this.findViewById(R.id.button_sign);
    this.signInfo = this.findViewById(R.id.sign_info);
    this.nextButton = this.findViewById(R.id.calendar_next);
    this.signText = this.findViewById(R.id.text_sign);
    this.previousButton = this.findViewById(R.id.calendar_previous);
    this.loadingDialog = new LoadingDialog(this, R.style.CustomDialog);
    this.initCalendar();
  }

  private void initCalendar() {
    int statusBarHeight = StatusBarUtils.getStatusBarHeight();
    // Top padding equal to the status bar height keeps the content out from under the status bar.
    this.signLayout.setPadding(0, statusBarHeight, 0, 0);
    this.previousButton.setOnClickListener(v -> this.calendarView.previousMonth());
    this.nextButton.setOnClickListener(v -> this.calendarView.nextMonth());
    this.backButton.setOnClickListener(v -> finish());
    // The daily sign observer is built first because SignInfoObserver takes it as an argument.
    DailySignObserver dailySignObserver = new DailySignObserver(this);
    SignInfoObserver observer = new SignInfoObserver(this, dailySignObserver);
    ApiClient.getInstance().getSignInInfo(observer);
    this.calendarView.setSelectListener(new CalendarMonthListener(this));
  }

  /**
   * Puts fixed entries into signRecords, then passes the whole map to calendarView.
   */
  private void fillSignRecords() {
    signRecords.put("2019-02-12", "+1");
    signRecords.put("2019-02-05", "+2");
    signRecords.put("2019-02-07", "+3");
    signRecords.put("2019-02-08", "+4");
    signRecords.put("2019-02-09", "+5");
    this.calendarView.setSignRecords(signRecords);
  }
}
