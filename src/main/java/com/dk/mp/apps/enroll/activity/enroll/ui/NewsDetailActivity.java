/*
 * Shows one enrollment news item: the title, image and time arrive as intent extras from the news
 * list, and the body is fetched on a worker thread by id. The handler either fills and shows the
 * content (1) or hides it and ends the refresh button's loading state (3), and hides the progress
 * dialog in both cases. The right button shares the item, and the refresh button repeats the
 * fetch.
 */
package com.dk.mp.apps.enroll.activity.enroll.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.enroll.entity.Enroll;
import com.dk.mp.apps.enroll.activity.enroll.http.NewsHttpUtil;
import com.dk.mp.apps.enroll.util.TimeUtil;
import com.dk.mp.core.activity.MyActivity;
import com.dk.mp.core.util.CanvasImageTask;
import com.dk.mp.core.util.DeviceUtil;
import com.dk.mp.core.util.StringUtils;
import com.dk.mp.core.view.button.LoadingButton;
import com.dk.mp.core.view.textview.DetailView;

public class NewsDetailActivity extends MyActivity implements View.OnClickListener {

	private Enroll enroll;
	private TextView name;
	private TextView time;
	private DetailView content;
	private ImageButton right;
	private ScrollView scrollView;
	ImageView imageView;
	private LoadingButton refreshButton;
	private String id;


	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				// 显示content
				setContent();
				scrollView.setVisibility(View.VISIBLE);
				refreshButton.setVisibility(View.GONE);
				break;
			case 3:
				scrollView.setVisibility(View.GONE);
				refreshButton.stopLoading(false);
				break;
			}
			hideProgressDialog();
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enroll_colleage_news_detail);
		setTitle("招生快讯");
		enroll = new Enroll();
		enroll.setTitle(getIntent().getStringExtra("title"));
		enroll.setImage(getIntent().getStringExtra("image"));
		// The time extra is stored after conversion by TimeUtil.HaomiaoToTime, not as passed.
		enroll.setTime(TimeUtil.HaomiaoToTime(getIntent().getStringExtra("time")));
		enroll.setId(getIntent().getStringExtra("id"));
		
		findView();
		 // Kept in a field so the refresh button can fetch the same item again.
		 id = getIntent().getStringExtra("id");
		getDetail(id);
	}

	private void findView() {
		refreshButton = (LoadingButton) findViewById(R.id.refreshButton);
		scrollView = (ScrollView) findViewById(R.id.view);
		imageView = (ImageView) findViewById(R.id.imglist);
		name = (TextView) findViewById(R.id.name);
		time = (TextView) findViewById(R.id.time);
		content = (DetailView) findViewById(R.id.content);
		right = (ImageButton) findViewById(R.id.right);
		refreshButton.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	public void getDetail(final String id) {
		new Thread(new Runnable() {
			public void run() {
				String str = NewsHttpUtil.getDetailNews(NewsDetailActivity.this, id);
					// The content is stored even when empty; only a non-empty string shows the
					// page, and an empty one, which is also what a failed request returns, takes
					// the retry path.
					enroll.setContent(str);
					if (StringUtils.isNotEmpty(str)) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(3);
					}
				}
		}).start();
	}
	
	private void setContent() {
		if (enroll != null) {
			// Title and time are written only when there is content, while the image is handled
			// either way.
			if (StringUtils.isNotEmpty(enroll.getContent())) {
				name.setText(enroll.getTitle());
				if (StringUtils.isNotEmpty(enroll.getTime())) {
					time.setText(StringUtils.checkEmpty(enroll.getTime()));
					time.setVisibility(View.VISIBLE);
				}
				content.setText(enroll.getContent());
				
			}

			if (StringUtils.isNotEmpty(enroll.getImage())) {
				// CanvasImageTask is given only the view, with the image string set as its tag
				// before execution.
				imageView.setTag(enroll.getImage());
				new CanvasImageTask().execute(imageView);
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.right:
			// Sharing does nothing without a network; the shared text is the content after
			// StringUtils.operateHtmlStr, with the title as subject.
			if (DeviceUtil.checkNet(this)) {
				if (enroll != null) {
					String subject = enroll.getTitle();
					String text = StringUtils.operateHtmlStr(enroll.getContent());
					this.share(subject, text, null);
				} else {
					showMessage(R.string.share_null);
				}
			}
			break;
		case R.id.refreshButton:
			refreshButton.loading();
			getDetail(id);
			break;
		default:
			break;
		}
	}
}
