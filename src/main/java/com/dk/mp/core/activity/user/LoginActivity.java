/*
 * Login screen: prefills the user id and password saved in CoreSharedPreferencesHelper, checks the
 * input when the button is pressed, and runs the login call on a background thread. If the entered
 * id differs from the saved one, a confirmation dialog must be accepted first. The worker stores
 * its result in the login field and signals the handler. The handler hides the progress dialog and
 * either finishes with RESULT_OK or shows the error text. The "from" intent extra decides whether
 * the app list and counts are refreshed before finishing.
 */
package com.dk.mp.core.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.apps.AppManager;
import com.dk.mp.core.entity.Login;
import com.dk.mp.core.entity.MpApplication;
import com.dk.mp.core.sqlite.CoreSharedPreferencesHelper;
import com.dk.mp.core.util.BroadcastUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.view.gif.GifView;

/**
 * 登录界面
 *
 */
public class LoginActivity extends MyActivity {
	Context context = this;
	private Button ok;//登录按钮
	private EditText uid;//用户名输入框
	private EditText psw;//密码输入框
	private CheckBox check;
	private Login login;
	/**
	 * Read from the launching intent; when true, a successful login only finishes with RESULT_OK
	 * and skips the app list refresh.
	 */
	private boolean from = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.core_login);
		// 设置ActionBar标题
		setTitle(R.string.login);
		findView();
		from = this.getIntent().getBooleanExtra("from", false);
	}

	/**
	 * 查找控件和设置事件监听
	 */
	private void findView() {
		GifView gif=(GifView)findViewById(R.id.gif);
		gif.setGifImage(R.drawable.loginanim);
		gif.setGifImageType(GifView.GifImageType.COVER);
		uid = (EditText) findViewById(R.id.uid);
		psw = (EditText) findViewById(R.id.psw);
		ok = (Button) findViewById(R.id.ok);
		CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(this);
		String[] dbUser = helper.getUser();
		if(dbUser!=null) {
			uid.setText(dbUser[0]);
			psw.setText(dbUser[1]);
		}
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//收回键盘
				InputMethodManager imm = (InputMethodManager) LoginActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
				LoginActivity.this.uid.setCursorVisible(false);
				LoginActivity.this.psw.setCursorVisible(false);
				imm.hideSoftInputFromWindow(v.getWindowToken(),0);
				// Without a network nothing happens beyond hiding the keyboard; inputs are checked
				// after trimming, so fields holding only spaces count as empty.
				if(DeviceUtil.checkNet(LoginActivity.this)){
					String userId = uid.getText().toString().trim();
					String pass = psw.getText().toString().trim();
					if (userId.length() == 0 || pass.length() == 0) {
						showMessage(R.string.nullInputLabel);
					} else {
						CoreSharedPreferencesHelper helper = new CoreSharedPreferencesHelper(LoginActivity.this);
						final String[] user = helper.getUser();
						if(user!=null) {
							// Compares the field text with the saved id; a mismatch, e.g. saved
							// "a01" and typed "b02", shows a dialog whose confirm button closes it
							// and then logs in.
							if(!uid.getText().toString().equals(user[0])) {
								final AlertDialog alertDialog = new AlertDialog(LoginActivity.this);
								alertDialog.show(getResources().getString(R.string.dialog_tips), getResources().getString(R.string.newUser), new View.OnClickListener(){
									@Override
									public void onClick(View v) {
										alertDialog.cancel();
										login();
									}
								});
							} else {
								login();
							}
						} else {
							login();
						}
					}
				}
			}
		});
		check = (CheckBox)findViewById(R.id.showPws);
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
				if (isChecked) {
					//如果选中，显示密码
					psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					//否则隐藏密码
					psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		});
	}

	/**
	 * 登录
	 */
	private void login(){
		showProgressDialog(LoginActivity.this, "正在登录中...");
		new Thread(new Runnable(){
			@Override
			public void run() {
				// Runs off the main thread because it makes the network call; the app list loads
				// only when there is no error, and an exception there still lets message 0 be sent
				// so the progress dialog is dismissed.
				login = UserManager.login(LoginActivity.this, uid.getText().toString(), psw.getText().toString());
				try {
					if(login.getError()==null) {
						AppManager.initMyAppList(LoginActivity.this);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(0);
			}
		}).start();
	}
	
	/**
	 * 处理登录结果
	 */
	private Handler handler = new Handler() {
		// The handler is created on the main thread along with the activity, so this runs there
		// and may touch views; it reads login, which the worker sets before sending message 0.
		@Override
		public void handleMessage(Message msg) {
			hideProgressDialog();
			switch (msg.what) {
			case 0:
				if(login.getError()==null) {
					if(!from) {
						((MpApplication)getApplication()).setAppList(AppManager.getAppByCat(context, null, true));
						BroadcastUtil.sendBroadcast(context, "action.refreshApp");
						BroadcastUtil.sendBroadcast(context, "action.refreshCount");
						Intent intent = new Intent();
						LoginActivity.this.setResult(RESULT_OK, intent);
						LoginActivity.this.finish();
					} else {
						Intent intent = new Intent();
						LoginActivity.this.setResult(RESULT_OK, intent);
						LoginActivity.this.finish();
					}
				}else {
					showMessage(login.getError());
				}
				break;
			case 1:
				showMessage(R.string.nullInputLabel);
				break;
			default:
				break;
			}
		}
	};
}
