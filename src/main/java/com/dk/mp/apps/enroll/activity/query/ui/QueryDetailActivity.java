/*
 * Shows one admission result from the four string extras that AdmissionQueryFragment puts on the
 * Intent, wrapping each in fixed text, and closes from the back view.
 */
package com.dk.mp.apps.enroll.activity.query.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dk.mp.apps.enroll.R;
import com.dk.mp.core.activity.MyActivity;

/**
 * 录取查询结果
 *
 */
public class QueryDetailActivity extends MyActivity{

	private TextView txv_name;
	private TextView txv_zhuanye;
	private TextView txv_kaoshenghao;
	private TextView txv_zhunkaozhenghao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before init, because init looks up views in this layout.
		setContentView(R.layout.enroll_query_detail);
		setTitle("查询结果");
		init();
	}

	private void init() {
        // The layout's back view only finishes this activity.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        // These keys must match the ones the sender uses; an absent extra returns null, which
        // string concatenation below shows as "null".
        String name = getIntent().getStringExtra("name");
        String zhuanye = getIntent().getStringExtra("zhuanye");
        String kaoshenghao = getIntent().getStringExtra("kaoshenghao");
        String zhunkaozhenghao = getIntent().getStringExtra("zhunkaozhenghao");
        
        txv_name = (TextView) this.findViewById(R.id.txv_name);
        txv_zhuanye = (TextView) this.findViewById(R.id.txv_zhuanye);
        txv_kaoshenghao = (TextView) this.findViewById(R.id.txv_kaoshenghao);
        txv_zhunkaozhenghao = (TextView) this.findViewById(R.id.txv_zhunkaozhenghao);
        
        txv_name.setText(name + "：你好");
        txv_zhuanye.setText("你已被" + zhuanye + "录取");
        txv_kaoshenghao.setText("考生号：" + kaoshenghao);
        txv_zhunkaozhenghao.setText("准考证号：" + zhunkaozhenghao);
    }
	
}
