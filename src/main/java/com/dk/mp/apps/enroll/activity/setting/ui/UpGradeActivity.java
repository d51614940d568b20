/*
 * Shows an upgrade prompt built from the launching intent's extras (description, download URL,
 * version number, origin and update type). On confirm it downloads the APK to a file named after
 * the version on a background thread, then hands that file to the system package installer. The
 * worker reports through sendMsg to the handler, which runs on the main thread: 0 sets the
 * progress maximum, 1 advances it, 2 starts the install and closes the screen, and -1 re-enables
 * download and shows a failure message. The worker writes downLoadFileSize and fileSize, and the
 * handler reads them.
 */
package com.dk.mp.apps.enroll.activity.setting.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.setting.entity.Version;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.activity.dialog.AlertDialog;
import com.dk.mp.core.util.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.ClientProtocolException;

public class UpGradeActivity extends MyActivity {
	/** 下载对象 */
	private RoundProgress pb = null;
	private String url;
	private String path;
	/** 可以下载 */
	private boolean canDownload = true;
	private String from = "1";
	private String type = Version.CHOOSEUPDATE;
	private String versionNum;
	private Button ok;
	private Button cancel;

	/**
	 * Bytes written so far. The worker thread updates it and the handler reads it when it draws
	 * progress.
	 */
	private int downLoadFileSize;
	private int fileSize;
	/** 处理传递的数据 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					// 设置最大值
					pb.setMax(fileSize);
					pb.setProgress(downLoadFileSize);
					break;
				case 1:
					pb.setProgress(downLoadFileSize);
					break;
				// Reached both when the file already exists at click time and after a download
				// finishes.
				case 2:
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.fromFile(new File(path)),
							"application/vnd.android.package-archive");
					startActivity(i);
					finish();
					break;
				// Sent by the worker after an IOException, once the partial file has been deleted,
				// so the next click downloads again instead of installing.
				case -1:
					canDownload = true;
					ok.setText(getReString(R.string.upgrade_redownload));
					showMessage(R.string.upgrade_faildownload);
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_setting_upgrade);
		String desc = this.getIntent().getStringExtra("tips");
		url = this.getIntent().getStringExtra("url");
		versionNum = getIntent().getStringExtra("versionNum");
		from = this.getIntent().getStringExtra("from");
		// 显示的详细信息
		TextView text = (TextView) findViewById(R.id.desc);
		// 显示的版本号
		TextView newVersion = (TextView) findViewById(R.id.newVersion);
		newVersion.setText(versionNum);
		// 提示
		TextView tip = (TextView) findViewById(R.id.tip);
		// 更新类别 1建议，其他强制
		type = getIntent().getStringExtra("type");
		// Any other type, including null when the extra is absent, shows the forced-update text.
		if (Version.CHOOSEUPDATE.equals(type)) {
			tip.setText(getReString(R.string.upgrade_new));
		} else {
			tip.setText(getReString(R.string.upgrade_force));
		}
		// 确定按钮
		ok = (Button) findViewById(R.id.ok);
		// 取消按钮
		cancel = (Button) findViewById(R.id.cancel);
		// 下载进度条
		pb = (RoundProgress) findViewById(R.id.progress_horizontal);
		text.setText(desc);
		// For example, versionNum "3.0" gives DOWNLOADPATH + "3.0.apk". A file already at that
		// name is installed at once, without downloading.
		path = ImageUtil.DOWNLOADPATH + versionNum + ".apk";
		// 升级
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				File file = new File(path);
				// 如果文件存在
				if (file.exists()) {
					handler.sendEmptyMessage(2);
				} else {// 否则判断是否可以下载再进行下载
					// downFile clears this on the worker thread, so repeated clicks start no
					// second download. Only the -1 message sets it back to true.
					if (canDownload) {
						pb.setVisibility(View.VISIBLE);
						new Thread() {
							@Override
							public void run() {
								try {
									downFile(url);
								} catch (ClientProtocolException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
									// Without the delete, the next click would find the file and
									// install the truncated package.
									new File(path).delete();// 下载中断时删除不完整的安装包, 以便重新下载
									sendMsg(-1);
								}
							}
						}.start();
					}
				}
			}
		});
		// 取消按钮
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When from is "1", exit goes through the core AlertDialog's exitApp. Any other
				// value, including null when the extra is absent, only closes this screen.
				if ("1".equals(from)) {
					AlertDialog alertDialog = new AlertDialog(UpGradeActivity.this);
					alertDialog.exitApp();
				} else {
					finish();
				}
			}
		});
	}

	/**
	 * 下载文件
	 * 
	 * @param url
	 *            下载地址
	 * @throws IOException
	 */
	public void downFile(String url) throws IOException {
		canDownload = false;
		// 建立一个URL对象
		URL myURL = new URL(url);
		// 建立一个远程连接句柄，此时尚未真正连接
		URLConnection conn = myURL.openConnection();
		conn.connect();
		// 获取远程连接的输入流
		InputStream is = conn.getInputStream();
		// 读取远程资源总大小
		fileSize = conn.getContentLength();// 根据响应获取文件大小
		// getContentLength gives -1 when the server sends no length. Both that and 0 throw here,
		// and the caller turns this into the -1 failure message.
		if (fileSize <= 0) {
			throw new IOException("无法获知文件大小 ");
		}
		if (is == null) {
			throw new IOException("stream is null");
		}
		// 把数据存入路径+文件名
		FileOutputStream fos = new FileOutputStream(path);
		byte buf[] = new byte[1024];
		downLoadFileSize = 0;
		// Sent only after fileSize is set, so the handler sets the maximum before any progress
		// arrives.
		sendMsg(0);
		do {
			// 循环读取
			int numread = is.read(buf);
			if (numread == -1) {
				break;
			}
			fos.write(buf, 0, numread);
			downLoadFileSize += numread;
			// One message per chunk of up to 1024 bytes. The handler reads the counter when it
			// runs, so it may show a newer value.
			sendMsg(1);
		} while (true);
		// The file is closed before message 2 so that the installer reads the complete package.
		fos.close();
		sendMsg(2);
		// A failure closing the input is only logged, because the file is already complete and the
		// install has been requested.
		try {
			is.close();
		} catch (Exception ex) {
			Log.e("tag", "error: " + ex.getMessage(), ex);
		}
	}

	// 发送消息
	private void sendMsg(int flag) {
		// Carries only the code in what. The data travels through the shared fields.
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}

	/**
	 * 使用物理键退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ("1".equals(from)) {
				AlertDialog alertDialog = new AlertDialog(UpGradeActivity.this);
				alertDialog.exitApp();
			} else {
				finish();
			}
			// Returning true consumes the back key, so the default handling does not also finish
			// the activity.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
