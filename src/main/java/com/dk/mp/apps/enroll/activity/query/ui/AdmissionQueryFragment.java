/*
 * Collects the two identifiers, runs the admission lookup off the UI thread and then sends the
 * user to one of three screens. A click first checks both fields. getData then starts a thread
 * that stores the result in the shared student field and posts message 1. The handler reads that
 * field on the main thread: null shows the server-failure toast, a Student with a name opens
 * QueryDetailActivity with four extras, and any other Student opens QueryNoResultActivity.
 */
package com.dk.mp.apps.enroll.activity.query.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.apps.enroll.activity.query.entity.Student;
import com.dk.mp.apps.enroll.activity.query.http.QueryHttpUtil;

public class AdmissionQueryFragment extends Fragment {

	/**
	 * Overwritten by each lookup thread and read by the handler after message 1, so it may be
	 * null.
	 */
	private Student student = new Student();
	private EditText edt_kaoshenghao;
	private EditText edt_zhunkaozhenghao;
	
	// 点击EditText自动隐藏EditText里的hint，失焦自动显示
	public static View.OnFocusChangeListener onFocusAutoClearHintListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			EditText textView = (EditText) v;
			if(hasFocus){
				String hint = textView.getHint().toString();
				textView.setTag(hint);
				textView.setHint("");
			}else{
				String hint = textView.getTag().toString();
				textView.setHint(hint);
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.enroll_admission_query_fragment_view, null);
		Button btn_query = (Button) view.findViewById(R.id.btn_query);
		edt_kaoshenghao = (EditText) view.findViewById(R.id.edt_kaoshenghao);
		edt_zhunkaozhenghao = (EditText) view.findViewById(R.id.edt_zhunkaozhenghao);
		
		edt_kaoshenghao.setOnFocusChangeListener(onFocusAutoClearHintListener);
		edt_zhunkaozhenghao.setOnFocusChangeListener(onFocusAutoClearHintListener);
		
		btn_query.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields must be non-empty; otherwise a toast asks for input and no request
				// is sent.
				if(edt_kaoshenghao.getText().toString().equals("") 
						|| edt_zhunkaozhenghao.getText().toString().equals("")){
					Toast.makeText(getActivity(), "请输入", Toast.LENGTH_LONG).show();
				}else{
					getData();
				}
			}
		});
		return view;
	}
	
	private void getData() {
        new Thread(new Runnable() {
            public void run() {
            	student = QueryHttpUtil.getQueryData(getActivity(), edt_kaoshenghao.getText().toString(), edt_zhunkaozhenghao.getText().toString());
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
        	if (!isAdded()) {// 查询返回前已离开本页面
        		return;
        	}
        	if (student == null) {
        		Toast.makeText(getActivity(), R.string.server_fail, Toast.LENGTH_LONG).show();
        	} else if(student.getName() != null){
        		Intent intent = new Intent(getActivity(), QueryDetailActivity.class);
        		intent.putExtra("name", student.getName());
        		intent.putExtra("zhuanye", student.getZhuanye());
        		intent.putExtra("kaoshenghao", student.getKaoshenghao());
        		intent.putExtra("zhunkaozhenghao", student.getZhunkaozhenghao());
        		startActivity(intent);
        	}else{
        		startActivity(new Intent(getActivity(), QueryNoResultActivity.class));
        	}
        };
    };
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

}
