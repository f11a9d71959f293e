/*
 * Builds the paid-forward screen: a toolbar with a back arrow, a phone-number field and a send
 * button. The button starts the paidForward request with a PaidForwardObserver. The type and param
 * extras are read once in onCreate and passed unchanged, together with the trimmed phone text.
 */
package com.landemex.android.UserInfoPage.PaidForwardPage;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.LoadingDialog;
import com.xieyangzhe.utils.StringUtils;
import com.xieyangzhe.utils.ToastUtils;

import app.net.api.ApiClient;

/**
 * Paid forwarding: the shared item ("type" and "param" extras) is sent to the users with the
 * phone numbers entered, paid for with coins.
 */
public class PaidForwardActivity extends AppCompatActivity {
    /**
     * Created in onCreate. The observer shows it on subscribe and dismisses it on completion or
     * error.
     */
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_forward);
        Toolbar toolbar = findViewById(R.id.toolbar_paid_forward);
        EditText phonesEdit = findViewById(R.id.paid_forward_phones);
        loadingDialog = new LoadingDialog(this, R.style.CustomDialog);

        toolbar.setTitle("付费转发");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(v -> finish());

        String type = getIntent().getStringExtra("type");
        String param = getIntent().getStringExtra("param");
        findViewById(R.id.paid_forward_send).setOnClickListener(v -> {
            String users = phonesEdit.getText().toString().trim();
            // Blank or whitespace-only input stops here with a toast and no request. Otherwise the
            // field's whole trimmed text is sent as one value.
            if (StringUtils.isEmpty(users)) {
                ToastUtils.show("请输入手机号");
                return;
            }
            ApiClient.getInstance().paidForward(new PaidForwardObserver(this), users, type, param);
        });
    }
}
