/*
 * Provides a base for dialog fragments that build their view from a layout id set in loadLayout
 * and bind views with ButterKnife. onCreate keeps the host activity and passes any arguments to
 * getExtra. onCreateView inflates, and onViewCreated runs initialize, processLogic and setListener
 * in that order. It also serves as the network view, tracking destruction, closing its spinner and
 * showing the message when a request fails.
 */
package com.fennotra.afa.buyers.afa_buyers.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.fennotra.afa.buyers.afa_buyers.http.mvp.view.BaseView;
import com.fennotra.afa.buyers.afa_buyers.util.CommonUtil;
import com.fennotra.afa.buyers.afa_buyers.views.ProgressDialog;

/**
 * @描述类容: 项目中基础弹出框类
 */

public abstract class BaseDialogFragment extends DialogFragment implements BaseView {
	/** dialog所在Activity 便于调用Context **/
	public AppCompatActivity mContext;
	/** 加载布局文件Id **/
	private int mResId;
	/** Dialog **/
	private ProgressDialog mDialog;
	/** 是否销毁(用于在回调时判断异常问题) **/
	private boolean mIsDestroy;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be an AppCompatActivity, or this cast throws.
		mContext = (AppCompatActivity) getActivity();
		Bundle args = getArguments();
		if (args != null) {
			// getExtra is called only when arguments were supplied, so its bundle is never null.
			getExtra(args);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Subclasses must call setContentView here, because mResId is otherwise 0 and inflating it
		// fails.
		loadLayout();
		View child = LayoutInflater.from(mContext).inflate(mResId, container, false);
		// Binding happens before onViewCreated, so the bound views are ready in initialize and the
		// steps after it.
		ButterKnife.bind(this, child);
		return child;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		initialize();
		processLogic();
		setListener();
	}

    /**
     * 获取传递参数
     * @param bundle
     */
	protected void getExtra(@NonNull Bundle bundle) {

    }

    /**
     * 加载布局
     */
	protected abstract void loadLayout();

    /**
     * 初始化相关
     */
	protected void initialize() {

	}

    /**
     * 设置相关监听器
     */
	protected void setListener() {

	}

    /**
     * 处理逻辑
     */
	protected void processLogic() {

	}

	/**
	 * 设置布局文件
	 *
	 * @param layoutResID
	 */
	public void setContentView(@LayoutRes int layoutResID) {
		// Only records the id; the view is inflated later in onCreateView.
		mResId = layoutResID;
	}

	@Override
	public Context getContext() {
		return mContext;
	}

	@Override
	public boolean isDestroy() {
		return mIsDestroy;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Lets request callbacks that arrive late check isDestroy before touching the view.
		mIsDestroy = true;
	}

	@Override
	public void onHttpFailure(long unique, String code, String message) {
		dismissProgressDialog();
		CommonUtil.showToast(mContext, message);
	}

	//===============================================
	//================加载框操作==============
	//===============================================

	/**
	 * 显示加载框
	 */
	protected void showProgressDialog() {
		if (mDialog == null) {
			// Built once and reused; unlike in BaseActivity, the instance is kept after it is
			// dismissed.
			mDialog = new ProgressDialog(mContext, 0.0F);
		}
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	/**
	 * 消失加载框
	 */
	protected void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

}
