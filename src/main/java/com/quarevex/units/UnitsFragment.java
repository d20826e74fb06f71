/*
 * Lists the units that belong to the stored user in a RecyclerView and handles deletes and edits
 * started from the adapter. initData reads the user, binds the adapter to listUnits and starts the
 * first load; refreshData later clears and reloads that same list. A delete calls the delete
 * endpoint, and an edit posts the unit as JSON in a Page_Unit_Changed event for subscribers such
 * as CreateFragment. Each response moves from OkHttp's callback thread to the main-thread handler,
 * which changes listUnits and then notifies the adapter.
 */
package com.quarevex.units;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jiuyun.iot.R;
import com.teldatro.adapter.UnitsAdapter;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class UnitsFragment extends BaseFragment
{
	@BindView(R.id.fragment_unitslist_recyclerview)
	RecyclerView rvUnits;

	/**
	 * Message.what values that route each OkHttp result to its case in handler.handleMessage.
	 */
	private final int Flag_UnitInfo=0,Flag_DeleteUnits=1;
	private UserInfoBean beanUser;
	/**
	 * The same list instance that UnitsAdapter holds, so changing it and calling
	 * notifyDataSetChanged updates the view.
	 */
	private List<UnitsBean> listUnits;

	@Override
	protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
	{
		return layoutInflater.inflate(R.layout.fragment_unitslist, viewGroup, false);
	}

	@Override
	protected void initWidget(View view)
	{

	}

	@Override
	protected void initData()
	{
		// getUitsInfo and deleteUitsInfo read beanUser, so initData must run before either of
		// them.
		beanUser = preferences.readFromPreferences(Keys.Local_UserCompany, UserInfoBean.class);
		remindDialog.showWhitLoading("正在加载数据", false);
		rvUnits.setLayoutManager(new LinearLayoutManager(getActivity()));
		listUnits=new ArrayList<>();
		UnitsAdapter adapter = new UnitsAdapter(getActivity(), listUnits);
		rvUnits.setAdapter(adapter);

		adapter.setOnClickListener(new UnitsAdapter.OnClickListener()
		{
			@Override
			public void clickDelete(UnitsBean beanUnits, int position)
			{
				// Only the request is sent here; the row is removed when the response succeeds.
				deleteUitsInfo(beanUnits.groupId);
			}

			@Override
			public void clickChange(UnitsBean beanUnits, int position)
			{
				// The unit is passed as a JSON string, which CreateFragment.onMessageEvent parses
				// back into a UnitsBean.
				EventBus.getDefault().post(new EventBean(EventBean.Page_Unit_Changed, JSON.toJSONString(beanUnits)));
			}

		});

		// The first load starts only after the adapter is set, because the handler appends into
		// listUnits.
		getUitsInfo();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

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
				case Flag_UnitInfo:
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
							// An empty or null array shows an error dialog and leaves the list
							// unchanged.
							List<UnitsBean> list = JSON.parseArray(result.obj, UnitsBean.class);
							if(list==null||list.size()==0)
							{
								remindDialog.showErrorLoadResult("无数据");
							}
							else
							{
								remindDialog.dismiss();
								// Appends to the list without clearing it; refreshData is what
								// clears the list before a reload.
								listUnits.addAll(list);
								rvUnits.getAdapter().notifyDataSetChanged();
							}
						}
					}
					break;
				case Flag_DeleteUnits:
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
							remindDialog.showRightLoadResult(result.msg);
							// Removes the first unit whose groupId equals arg1. The break is
							// needed, because continuing a for-each loop after removing from the
							// list would throw ConcurrentModificationException.
							for (UnitsBean beanUnits : listUnits)
							{
								if (beanUnits.groupId == msg.arg1)
								{
									listUnits.remove(beanUnits);
									break;
								}
							}
							rvUnits.getAdapter().notifyDataSetChanged();
						}
					}
					break;
			}
		}
	};

	/**
	 * 刷新页面
	 */
	public void refreshData()
	{
		// The list is cleared and the view notified before the reload, so the old rows do not
		// remain on screen while the request runs.
		listUnits.clear();
		rvUnits.getAdapter().notifyDataSetChanged();
		getUitsInfo();
	}

	/**
	 * 获取单位列表
	 */
	private void getUitsInfo()
	{
		OkHttpClient okHttpClient = new OkHttpClient();
		ParamsBuilder paramsBuilder = new ParamsBuilder();
		paramsBuilder.add("userId", beanUser.userId);
		paramsBuilder.add("userType", beanUser.userType);

		// Sends userId and userType as query parameters of a GET request.
		String sURL = NetUrl.UnitGet + paramsBuilder.getParams();
		Request request = new Request.Builder().url(sURL).build();

		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback()
		{

			@Override
			public void onResponse(Call call, Response response) throws IOException
			{
				Message msg = new Message();
				msg.what = Flag_UnitInfo;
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
				handler.sendEmptyMessageDelayed(Flag_UnitInfo, Keys.Delay_Request);
			}
		});
	}

	/**
	 * 删除单位
	 */
	private void deleteUitsInfo(final int groupId)
	{
		OkHttpClient okHttpClient = new OkHttpClient();
		ParamsBuilder paramsBuilder = new ParamsBuilder();
		paramsBuilder.add("userId",beanUser.userId);
		paramsBuilder.add("userType",1);
		paramsBuilder.add("GroupId",groupId);

		String sURL = NetUrl.DeleteGroup + paramsBuilder.getParams();
		Request request = new Request.Builder().url(sURL).build();

		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback()
		{

			@Override
			public void onResponse(Call call, Response response) throws IOException
			{
				Message msg = new Message();
				msg.what = Flag_DeleteUnits;
				// arg1 carries the id so that the handler knows which row to remove; the failure
				// path's empty message leaves arg1 at 0.
				msg.arg1=groupId;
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
				handler.sendEmptyMessageDelayed(Flag_DeleteUnits, Keys.Delay_Request);
			}
		});
	}
}
