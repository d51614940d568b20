/*
 * Base activity that gives subclasses shared screen helpers: a title bar with an animated back
 * action, right-hand buttons, dialogs and toasts, a system share sheet, progress indicators, an
 * error or no-network panel and a list popup menu. Most helpers find views by fixed ids in the
 * subclass's layout, so setContentView must have run first. The refresh helpers share the refresh
 * and right_src fields, which only the prepare methods assign, so a prepare call must come before
 * the matching on and complete calls. Back navigation, from the title button or the back key,
 * finishes the activity and then plays the transition chosen by the ANIM intent extra.
 */
package com.dk.mp.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dk.mp.core.R;
import com.dk.mp.core.activity.dialog.MsgDialog;
import com.dk.mp.core.util.AnimUtil;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.ImageUtil;
import com.dk.mp.core.util.Logger;
import com.dk.mp.core.util.ProgressDialogUtil;
import com.dk.mp.core.util.StringUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

public class MyActivity extends Activity
{
	/**
	 * Right-hand title-bar button, assigned by setRightButton, setRightText or prepareButRefresh;
	 * null until one of them runs.
	 */
	public ImageButton right;
	public static String theme;
	public static final String ANIM = "anim";
	private ProgressBar refresh;
	private ProgressDialog mProgressDialog;
	public PopupWindow popupWindow;
	/**
	 * Transition code read from the ANIM extra, which defaults to 2 when absent; it stays -1 until
	 * setTitle or back reads it.
	 */
	public int type = -1;



	/**
	 * Each step sits in its own try, so a layout without the title view still gets the back
	 * handler and a layout without the back button still gets its title; lookup failures are
	 * ignored silently.
	 */
	public void setTitle(String title)
	{
		try
		{
			TextView textView = (TextView) findViewById(R.id.title);
			textView.setText(title);
		}catch(Exception e)
		{
		}
		try
		{
			Button back = (Button) findViewById(R.id.back);
			// ANIM is read once, when the title is set, and the listener uses the stored field at
			// click time.
			type = this.getIntent().getIntExtra(ANIM, 2);
			back.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Logger.info("back:"+type);

					// The transition is overridden after finish so that it applies to this
					// activity's exit.
					finish();
					startAnim(type);
				}
			});
		}catch(Exception e)
		{
		}
	}

	@Override
	public void setTitle(int title)
	{
		// Resolves the resource id to a string so that both overloads share the view logic above.
		setTitle(getReString(title));
	}

	public void setRightButton(int image)
	{
		try
		{
			right = (ImageButton) findViewById(R.id.right);
			right.setImageResource(image);
			right.setVisibility(View.VISIBLE);
		}catch(Exception e)
		{
		}
		
	}
	/**
	 * Unlike setRightButton, this sets no image; it shows the text label and makes the existing
	 * right button visible, both found by id.
	 */
	public void setRightText(String text)
	{
		try
		{
			TextView right_txt = (TextView) findViewById(R.id.right_txt);
			right_txt.setText(text);
			right_txt.setVisibility(View.VISIBLE);
			
			right = (ImageButton) findViewById(R.id.right);
			right.setVisibility(View.VISIBLE);
		}catch(Exception e)
		{
		}
		
	}
	public void setRightText(int text)
	{
		try
		{
			TextView right_txt = (TextView) findViewById(R.id.right_txt);
			right_txt.setText(text);
			right_txt.setVisibility(View.VISIBLE);
			
			right = (ImageButton) findViewById(R.id.right);
			right.setVisibility(View.VISIBLE);
		}catch(Exception e)
		{
		}
	}

	/**
	 * AnimUtil maps the type to an animation pair: index 0 is passed as the incoming animation and
	 * index 1 as the outgoing one, as overridePendingTransition expects.
	 */
	public void startAnim(int type)
	{
		int[] anim = AnimUtil.startAnim(type);
		this.overridePendingTransition(anim[0], anim[1]);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = false;
		switch (keyCode)
		{
			// Back is always consumed and routed through back(), so the key gives the same
			// animated exit as the title-bar button; other keys fall through to the default
			// handling.
			case KeyEvent.KEYCODE_BACK:
				back();
				flag = true;
				break;
			default:
				flag = super.onKeyDown(keyCode, event);
				break;
		}
		return flag;
	}

	/**
	 * Re-reads ANIM on each call, so it works even if setTitle was never called.
	 */
	public void back()
	{
		type = this.getIntent().getIntExtra(ANIM, 2);
		finish();
		startAnim(type);
	}
	/**
	 * Does nothing at all when DeviceUtil reports no network; with network, empty content shows a
	 * dialog instead of the chooser.
	 */
	public void share(String subject,String content,String image)
	{
		
		if(DeviceUtil.checkNet(this))
		{
			if(StringUtils.isNotEmpty(content))
			{
				Intent intent = new Intent(Intent.ACTION_SEND);
				// The intent falls back to text/plain when the image is null, when its path cannot
				// be resolved or when the file is missing; only an existing file is attached, as
				// image/png.
				if (image == null)
				{
					intent.setType("text/plain");
				}else
				{
					String path = ImageUtil.getImagePath(this,image);
					if(path != null)
					{
						File f = new File(path);
						if (f.exists())
						{
							intent.setType("image/png");
							Uri u = Uri.fromFile(f);
							intent.putExtra(Intent.EXTRA_STREAM, u);
						} else
						{
							intent.setType("text/plain");
						}
					}else
					{
						intent.setType("text/plain");
					}
					
				}
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				// The lazy pattern removes each tag separately, so "<p>Hi <b>you</b></p>" becomes
				// "Hi you"; a greedy pattern would erase everything from the first tag to the
				// last.
				intent.putExtra(Intent.EXTRA_TEXT,content.replaceAll("<.*?>",""));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, "分享"));
			}else
			{
				MsgDialog.show(MyActivity.this, "空内容无法分享");
			}
		}
		
	}
	public void showMessage(String message)
	{
		MsgDialog.show(MyActivity.this, message);
		
	}
	
	public String getReString(int string)
	{
		return getResources().getString(string);
	}
	

	public void showMessage(int message)
	{
		MsgDialog.show(MyActivity.this, message);
	}

	public void showServerError()
	{
		showMessage(getResources().getString(R.string.server_error));
	}

	public void showLoginError()
	{
		showMessage(getResources().getString(R.string.login_error));
	}

	/**
	 * The message is parsed as HTML, so tags in it are rendered rather than shown as text.
	 */
	public void showMessageOfTop(String message)
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.core_toast,
				(ViewGroup) findViewById(R.id.toast_layout_root));
		TextView textView = (TextView) view.findViewById(R.id.text);
		textView.setText(Html.fromHtml(message));
		Toast toast = new Toast(this);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(view);
		// Pins the toast to the top of the screen, (int)(1.5 * 64) = 96 pixels down.
		toast.setGravity(Gravity.TOP, 0, (int) (1.5 * 64));
		toast.show();
	}

	/**
	 * Must run before onButRefresh or completeButRefresh, which use the refresh and right_src
	 * fields assigned here; the spinner starts hidden.
	 */
	public void prepareButRefresh()
	{
		refresh = (ProgressBar) findViewById(R.id.oahprogressbar);
		right = (ImageButton) findViewById(R.id.right);
		right_src = (ImageView) findViewById(R.id.right_src);
		refresh.setVisibility(View.GONE);
	}
	public void onButRefresh()
	{
		refresh.setVisibility(View.VISIBLE);
		right_src.setVisibility(View.GONE);
	}
	public void completeButRefresh()
	{
		right_src.setVisibility(View.VISIBLE);
		refresh.setVisibility(View.GONE);
		
	}
	/**
	 * Auto-refresh mode hides both right-hand views and uses only the spinner, styled with
	 * myprogress_style; call it before onAutoRefresh and completeAutoRefresh.
	 */
	public void prepareAutoRefresh()
	{
		refresh = (ProgressBar) findViewById(R.id.oahprogressbar);
		refresh.setIndeterminateDrawable(getResources().getDrawable(R.drawable.myprogress_style));
		View view = findViewById(R.id.right);
		view.setVisibility(View.GONE);
		view = findViewById(R.id.right_src);
		view.setVisibility(View.GONE);
		refresh.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the error panel. An img of 0 hides the image instead of setting it, and an empty or
	 * null txt keeps the label's current text.
	 */
	public void failView(String txt,int img)
	{
		ImageView imgerror = (ImageView)findViewById(R.id.imgerror);
		TextView neterror = (TextView)findViewById(R.id.neterror);
		LinearLayout lr = (LinearLayout)findViewById(R.id.nonetwork);
		
		
		
		lr.setVisibility(View.VISIBLE);
		if(img!=0){
			imgerror.setImageResource(img);
		}else{
			imgerror.setVisibility(View.GONE);
		}
		if(StringUtils.isNotEmpty(txt))
			neterror.setText(txt);
	}
	public void netView()
	{
		LinearLayout lr = (LinearLayout)findViewById(R.id.nonetwork);
		lr.setVisibility(View.VISIBLE);
	}
	
	public void onAutoRefresh()
	{
		refresh.setVisibility(View.VISIBLE);
	}

	public void completeAutoRefresh()
	{
		refresh.setVisibility(View.GONE);
	}

	/**
	 * The mContext argument is not used; the dialog is always tied to this activity through
	 * ProgressDialogUtil.
	 */
	public void showProgressDialog(Context mContext,String tip)
	{
		ProgressDialogUtil.getIntence(MyActivity.this).onLoading(tip);
	}
	public void showProgressDialog(Context mContext)
	{
		ProgressDialogUtil.getIntence(MyActivity.this).onLoading("");
	}
	public void hideProgressDialog()
	{
		ProgressDialogUtil.getIntence(MyActivity.this).dismissDialog();
	}
	ImageView right_src;
	AlertDialog dlg = null;

	/**
	 * Builds the popup menu and stores it in popupWindow without showing it, so the caller must
	 * display it. Each map in types supplies its label under the key "text", which is bound to
	 * R.id.item.
	 */
	public void initControls(List<Map<String, String>> types,
			AdapterView.OnItemClickListener onItemClick)
	{
		// 加载弹出窗口中的布局文件
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.core_popupwindow_list, null);
		// 菜单项列表的适配器
		SimpleAdapter adapter = new SimpleAdapter(this, types,
				R.layout.core_popupwindow_item, new String[]
				{ "text" }, new int[]
				{ R.id.item });
		// 拿到弹出窗口中的ListView对象，菜单项
		ListView listView = (ListView) view.findViewById(R.id.listview);
		listView.setAdapter(adapter);
		// 设置监听事件
		listView.setOnItemClickListener(onItemClick);
		popupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
		
		popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.privacy_spinner_pop_bg));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindow.update();
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
	}

}
