/*
 * Lets the user type feedback up to a weighted length limit and send it in the background. The
 * TextWatcher trims input past MAX_COUNT as measured by calculateLength, then refreshes the
 * remaining-count label. send posts the text through EvaluateHttpUtil on a worker thread, stores
 * any error in errorMsg and signals the handler, which clears the box or shows the error. Both the
 * back key and the back view go through goBack, which asks for confirmation while text remains.
 */
package com.dk.mp.apps.enroll.activity.setting.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.setting.http.EvaluateHttpUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;

public class SettingEvaluateActivity extends MyActivity {
	//统计字数
	private static final int MAX_COUNT = 140;
	//输入框
	private EditText mEditText = null;
	//剩余输入字数
	private TextView mTextView = null;
    /**
     * Written by the send thread before it posts message 2, and read by the handler for that
     * message.
     */
    private String errorMsg;

    //清空按钮
    private Button clear;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_setting_evaluate);
        setTitle(getResources().getString(R.string.setting_feedback));

        clear = (Button) findViewById(R.id.clear);

		mEditText = (EditText) findViewById(R.id.content);
		mEditText.addTextChangedListener(mTextWatcher);
		mEditText.setSelection(mEditText.length());
		mTextView = (TextView) findViewById(R.id.count);
		setLeftCount();
		Button sendButton = (Button) findViewById(R.id.send);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a network the click does nothing here; empty text shows a message
				// instead of sending.
				if(DeviceUtil.checkNet(SettingEvaluateActivity.this)) {
					if (StringUtils.isNotEmpty(mEditText.getText().toString())) {
						send();
					} else {
						showMessage("内容不能为空!");
					}
				}
			}
		});

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
	}
	
	private TextWatcher mTextWatcher = new TextWatcher() {
		private int editStart;
		private int editEnd;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// The selection is captured first, because the loop below deletes backwards from the
			// cursor.
			editStart = mEditText.getSelectionStart();
			editEnd = mEditText.getSelectionEnd();
			// 先去掉监听器，否则会出现栈溢出
			mEditText.removeTextChangedListener(mTextWatcher);

			// 注意这里只能每次都对整个EditText的内容求长度，不能对删除的单个字符求长度
			// 因为是中英文混合，单个字符而言，calculateLength函数都会返回1
			while (calculateLength(s.toString()) > MAX_COUNT) {
				// 当输入字符个数超过限制的大小时，进行截断操作
				s.delete(editStart - 1, editEnd);
				// Each pass removes the character before the cursor. For example, typing one
				// non-ASCII character at the end when the text already weighs 140 removes exactly
				// that character.
				editStart--;
				editEnd--;
			}
			// The trimmed text is written back while the watcher is detached, so afterTextChanged
			// is not entered again. The cursor is then restored to its shifted position.
			mEditText.setText(s);
			mEditText.setSelection(editStart);

			// 恢复监听器
			mEditText.addTextChangedListener(mTextWatcher);

			setLeftCount();
		}
	};

	/**
	 * Counts characters with codes 1 to 126 as half a unit and all others as one unit, then
	 * rounds. For example, "ab中" is 0.5+0.5+1 = 2, and "abc" is 1.5, which rounds to 2, so 140
	 * units fit 280 ASCII characters.
	 */
	private long calculateLength(CharSequence c) {
		double len = 0;
		for (int i = 0; i < c.length(); i++) {
			int tmp = c.charAt(i);
			if (tmp > 0 && tmp < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		return Math.round(len);
	}

	/**
	 * 刷新剩余输入字数
	 */
	private void setLeftCount() {
		long count = MAX_COUNT - getInputCount();
		// Fewer than 10 units left, such as 135 used leaving 5, switches the label to large red
		// text.
		if (count < 10) {
			mTextView.setTextColor(Color.RED);
			mTextView.setTextSize(30f);
		} else {
			mTextView.setTextColor(Color.BLACK);
			mTextView.setTextSize(16f);
		}
		mTextView.setText(String.valueOf(count));
		// The warning appears only when exactly 0 remain; the trimming loop keeps the count from
		// going below 0.
		if (count == 0) {
			showMessage("已经达到最大输入量了");
		}
	}

	/**
	 * 获取用户输入内容长度
	 */
	private long getInputCount() {
		return calculateLength(mEditText.getText().toString());
	}
	
	private void send() {
        new Thread(new Runnable() {
            public void run() {
                String error = EvaluateHttpUtil.sendEvaluate(SettingEvaluateActivity.this, mEditText.getText().toString());
                if(error == null) {
                	handler.sendEmptyMessage(1);
                } else {
                	errorMsg = error;
                  	handler.sendEmptyMessage(2);
                }
            }
        }).start();
	}
	
	 private Handler handler = new Handler() {
	    public void handleMessage(Message msg) {
	    	// Both message codes dismiss the progress dialog first.
	    	hideProgressDialog();
	    	switch (msg.what) {
				case 1:
					mEditText.setText("");
					showMessage("发送反馈信息成功!");
					break;
				case 2:
					showMessage(errorMsg);
					break;
	    	}
	    }
	 };

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed to goBack; other keys get the default handling.
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			break;

		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	/**
	 * 返回
	 */
	private void goBack() {
        // Any non-empty text must be confirmed through AlertDialog before finishing, and the
        // dialog's listener only calls finish.
        if (mEditText.getText().toString().length() > 0) {
            AlertDialog dialog = new AlertDialog(this);
            dialog.show("提示", "您确定放弃编辑的内容吗?", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }else{
            finish();
        }
    }
}
