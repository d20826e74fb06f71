/*
 * Implements a form for creating or editing a unit record, with a company name, two contact/phone
 * pairs, an address and a remark, whose address can be filled from a location fix. The fields
 * start empty for a new unit, or are filled when a Page_Unit_Changed EventBean arrives; that event
 * also stores the unit in beanUnits, which changeUnitInfo needs for its GroupId, so the event must
 * come before an edit is sent. createUnitInfo and changeUnitInfo send the form as query parameters
 * through OkHttp. Each response is passed from the OkHttp callback thread to the main-thread
 * handler, which on success notifies the RefreshListener.
 */
package com.quarevex.units;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jiuyun.iot.R;
import com.teldatro.bean.EventBean;
import com.teldatro.bean.ResultBean;
import com.teldatro.bean.UnitsBean;
import com.teldatro.bean.UserInfoBean;
import com.teldatro.data.Keys;
import com.teldatro.data.NetUrl;
import com.teldatro.util.LogSwitch;
import com.teldatro.util.ParamsBuilder;
import com.teldatro.widget.BaseFragment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateFragment extends BaseFragment
{
	@BindView(R.id.fragment_unitcreate_edittext_companyname)
	EditText etCompanyName;

	@BindView(R.id.fragment_unitcreate_edittext_contact1)
	EditText etContact1;

	@BindView(R.id.fragment_unitcreate_edittext_phone1)
	EditText etPhone1;

	@BindView(R.id.fragment_unitcreate_edittext_contact2)
	EditText etContact2;

	@BindView(R.id.fragment_unitcreate_edittext_phone2)
	EditText etPhone2;

	@BindView(R.id.fragment_unitcreate_edittext_address)
	EditText etAddress;

	@BindView(R.id.fragment_unitcreate_edittext_mark)
	EditText etMark;

	/**
	 * Values for Message.what that route each callback's result to its case in
	 * handler.handleMessage.
	 */
	private final int Flag_UserInfo=1,Flag_InfoChanged=2;
	/**
	 * The unit being edited, set only by onMessageEvent and cleared by cleanEdittext;
	 * changeUnitInfo reads its groupId and so relies on an event having arrived first.
	 */
	private UnitsBean beanUnits;
	private RefreshListener refreshListener;
	/**
	 * Also destroyed by the location listener after its first non-null result.
	 */
	private AMapLocationClient locationClient;//离开页面时销毁

	@Override
	protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
	{
		// Registers this fragment for EventBus so that onMessageEvent receives unit-change events.
		enableEventBus();

		return layoutInflater.inflate(R.layout.fragment_unitcreate, viewGroup, false);
	}

	@Override
	protected void initWidget(View view)
	{

	}

	@Override
	protected void initData()
	{

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Null until the location button has started a lookup.
		if (locationClient != null) locationClient.onDestroy();
	}

	@OnClick({R.id.fragment_unitcreate_textview_location})
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.fragment_unitcreate_textview_location:
				// Without the permission no client is created, and an error dialog is shown in
				// place of the loading dialog.
				if (checkLocationPermission())
				{
					remindDialog.showWhitLoading("正在获取位置", false);
					getLocationInfo();
				}
				else
				{
					remindDialog.showErrorLoadResult("缺少定位权限");
				}

				break;
		}
	}

	/**
	 * A new client is created on each call and replaces locationClient, so onDestroy only releases
	 * the newest one. The listener stops and destroys the client on its first non-null result, so
	 * although the option asks for continuous updates, only one fix is used.
	 */
	private void getLocationInfo()
	{
		//初始化client
		final AMapLocationClient mLocationClient = new AMapLocationClient(getActivity());
		locationClient = mLocationClient;
		//设置定位监听
		mLocationClient.setLocationListener(new AMapLocationListener()
		{
			@Override
			public void onLocationChanged(AMapLocation location)
			{
				if (location != null)
				{
					// Stopping here turns the continuous request set below into a single lookup.
					mLocationClient.stopLocation();
					mLocationClient.onDestroy();
					if (location.getErrorCode() == 0)
					{
						// Builds the address by joining the province, city, district, street,
						// street number and AOI name with no separators.
						String sLocation = location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNum()
								+ location.getAoiName();
						etAddress.setText(sLocation);
						// Moves the cursor to the end of the filled-in text.
						etAddress.setSelection(etAddress.getText().toString().length());

						remindDialog.dismiss();
					}
					else
					{
						//定位失败的情况下
						String sErr = "ErrCode:" + location.getErrorCode() + ",ErrInfo:" + location.getErrorInfo();

						LogSwitch.e(TAG, sErr);
						remindDialog.showErrorLoadResult("定位失败");
					}
				}
			}
		});
		//设置定位参数
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		// Continuous mode is cancelled by the listener after the first result.
		mOption.setOnceLocation(false);
		mOption.setNeedAddress(true);//设置返回地址信息
		mOption.setMockEnable(false);//不允许模拟位置
		mOption.setOnceLocationLatest(true);
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//设置定位模式为低功耗模式
		mLocationClient.setLocationOption(mOption);
		mLocationClient.startLocation();
	}

	/**
	 * Resets the form to create mode: with beanUnits null there is no groupId to edit.
	 */
	public void cleanEdittext()
	{
		beanUnits = null;
		etCompanyName.setText("");
		etContact1.setText("");
		etPhone1.setText("");
		etContact2.setText("");
		etPhone2.setText("");
		etAddress.setText("");
		etMark.setText("");
	}

	/**
	 * Validates the form before sending, and stops at the first failed rule with an error dialog
	 * and no request.
	 */
	public void createUnitInfo()
	{
		if (etCompanyName.getText().toString().trim().length() == 0)
		{
			remindDialog.showErrorLoadResult("单位名称不能为空");
			return;
		}
		// Passes if at least one pair has both a contact and a phone that are non-blank. For
		// example, contact1 "A" with an empty phone1 fails the first pair, but contact2 "B" with
		// phone2 "123" completes the second pair, so the check passes.
		if (((etContact1.getText().toString().trim().length() == 0) || (etPhone1.getText().toString().trim().length() == 0))
				&& ((etContact2.getText().toString().trim().length() == 0) || (etPhone2.getText().toString().trim().length() == 0)))
		{
			remindDialog.showErrorLoadResult("至少填写1个联系人");
			return;
		}
		// Unlike the other checks, this one does not trim, so only a field of length zero is
		// rejected here; the value is trimmed when it is added to the request.
		if (etAddress.getText().toString().length() == 0)
		{
			remindDialog.showErrorLoadResult("地址不能为空");
			return;
		}

		// The parameters are appended to the URL, and a Request.Builder without a method is sent
		// as a GET.
		OkHttpClient okHttpClient = new OkHttpClient();
		ParamsBuilder paramsBuilder = new ParamsBuilder();
		UserInfoBean beanUser = preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
		paramsBuilder.add("userId", beanUser.userId);
		paramsBuilder.add("userType", beanUser.userType);
		paramsBuilder.add("GroupName", etCompanyName.getText().toString().trim());
		paramsBuilder.add("Grade", 1);
		paramsBuilder.add("ParentGroupId", -1);
		paramsBuilder.add("Contact1", etContact1.getText().toString().trim());
		paramsBuilder.add("Contact2", etContact2.getText().toString().trim());
		paramsBuilder.add("Phone1", etPhone1.getText().toString().trim());
		paramsBuilder.add("Phone2", etPhone2.getText().toString().trim());
		paramsBuilder.add("Maintain", 1);
		paramsBuilder.add("Address", etAddress.getText().toString().trim());
		paramsBuilder.add("Mark", etMark.getText().toString().trim());

		// Grade, ParentGroupId and Maintain are fixed values sent with every create.
		String sURL = NetUrl.AddGroup + paramsBuilder.getParams();
		Request request = new Request.Builder().url(sURL).build();

		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback()
		{

			@Override
			public void onResponse(Call call, Response response) throws IOException
			{
				Message msg = new Message();
				msg.what = Flag_InfoChanged;
				ResponseBody body = response.body();
				if (body != null)
				{
					// The body is read fully on the OkHttp callback thread, because the handler
					// only receives the resulting string.
					msg.obj = body.string();
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(Call call, IOException e)
			{
				// An empty message has a null obj, so after Keys.Delay_Request the handler parses
				// null for this flag.
				handler.sendEmptyMessageDelayed(Flag_InfoChanged, Keys.Delay_Request);
			}
		});
	}

	/**
	 * Sends the same fields as createUnitInfo, plus GroupId, to the edit endpoint. It performs no
	 * validation of the form.
	 */
	public void changeUnitInfo()
	{
		OkHttpClient okHttpClient = new OkHttpClient();
		ParamsBuilder paramsBuilder = new ParamsBuilder();
		UserInfoBean beanUser = preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
		paramsBuilder.add("userId", beanUser.userId);
		paramsBuilder.add("userType", beanUser.userType);
		paramsBuilder.add("GroupId", beanUnits.groupId);
		paramsBuilder.add("GroupName", etCompanyName.getText().toString().trim());
		paramsBuilder.add("Grade", 1);
		paramsBuilder.add("ParentGroupId", -1);
		paramsBuilder.add("Contact1", etContact1.getText().toString().trim());
		paramsBuilder.add("Contact2", etContact2.getText().toString().trim());
		paramsBuilder.add("Phone1", etPhone1.getText().toString().trim());
		paramsBuilder.add("Phone2", etPhone2.getText().toString().trim());
		paramsBuilder.add("Maintain", 1);
		paramsBuilder.add("Address", etAddress.getText().toString().trim());
		paramsBuilder.add("Mark", etMark.getText().toString().trim());

		String sURL = NetUrl.EditGroup + paramsBuilder.getParams();
		Request request = new Request.Builder().url(sURL).build();

		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback()
		{

			@Override
			public void onResponse(Call call, Response response) throws IOException
			{
				Message msg = new Message();
				msg.what = Flag_InfoChanged;
				ResponseBody body = response.body();
				if (body != null)
				{
					msg.obj = body.string();
				}
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(Call call, IOException e)
			{
				handler.sendEmptyMessageDelayed(Flag_InfoChanged, Keys.Delay_Request);
			}
		});
	}

	/**
	 * Runs on the main thread, so it can write to the EditTexts directly. sMsg is expected to be a
	 * JSON-serialised UnitsBean, such as the one UnitsFragment posts.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(EventBean eventBean)
	{
		if (eventBean.cmd == EventBean.Page_Unit_Changed && eventBean.sMsg != null)
		{
			beanUnits = JSON.parseObject(eventBean.sMsg, UnitsBean.class);

			etCompanyName.setText(beanUnits.groupName);
			etContact1.setText(beanUnits.contact1);
			etPhone1.setText(beanUnits.phone1);
			etContact2.setText(beanUnits.contact2);
			etPhone2.setText(beanUnits.phone2);
			etAddress.setText(beanUnits.address);
			etMark.setText(beanUnits.mark);
		}
	}

	public void setRefreshListener(RefreshListener listener)
	{
		refreshListener = listener;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the fragment.
	 * OkHttp worker threads post to it so that the UI is only touched there.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			//防止页面销毁时，handle任然在执行
			if (getActivity() == null || getActivity().getSupportFragmentManager().isDestroyed())
			{
				LogSwitch.e(TAG, "页面已销毁!");
				return;
			}

			switch (msg.what)
			{
				case Flag_UserInfo:
					// A null result produces the badnet string; a flag other than 1 shows the
					// server's msg.
					ResultBean result = ResultBean.parse(msg.obj);
					if (result == null)
					{
						remindDialog.showErrorLoadResult(getString(R.string.badnet));
					}
					else
					{
						if (result.flag != 1)
						{
							remindDialog.showErrorLoadResult(result.msg);
						}
						else
						{
							remindDialog.dismiss();
							UserInfoBean beanCompany = JSON.parseObject(result.obj, UserInfoBean.class);
						}
					}
					break;
				case Flag_InfoChanged:
					result = ResultBean.parse(msg.obj);
					if (result == null)
					{
						remindDialog.showErrorLoadResult(getString(R.string.badnet));
					}
					else
					{
						if (result.flag != 1)
						{
							remindDialog.showErrorLoadResult(result.msg);
						}
						else
						{
							// Success is reported only through the listener, so without one set
							// the form gives no sign of success.
							if (refreshListener != null)
							{
								refreshListener.result(true);
							}
						}
					}
					break;
			}
		}
	};

	/**
	 * Called with true after a create or edit succeeds.
	 */
	public interface RefreshListener
	{

		void result(boolean isResult);
	}
}
