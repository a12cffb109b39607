package com.bralevo.activity.map;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralevo.activity.BaseActivity;
import com.bralevo.coach.R;

import org.kymjs.kjframe.ui.BindView;

/**
 * Shows the school on the map at the "lat" and "lng" extras, with a marker there.
 */
public class MapActivity extends BaseActivity {

	@BindView(id = R.id.mapView)
	private MapView mapView;
	@BindView(id = R.id.map_back_txt, click = true)
	private TextView map_back_txt;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.activity_map);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		LatLng school = new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")),
				Double.parseDouble(getIntent().getStringExtra("lng")));
		BaiduMap map = mapView.getMap();
		map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(school, 16));
		map.addOverlay(new MarkerOptions().position(school));
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		if (v.getId() == R.id.map_back_txt) {
			finishActivity();
		}
	}
}
