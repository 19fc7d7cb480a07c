/*
 * Builds a home screen that shows index data and a paged list of goods in a RecyclerView, fed by
 * POST requests whose JSON answers Gson parses. onResume creates a fresh MainAdapter. When the
 * network is up it asks for the index data and page one; otherwise it fills the adapter from the
 * two strings last stored in ACache. A scroll listener asks for further pages, guarded by hasMore
 * and pageNumber, and each answered page is appended to both the adapter and the cached copy.
 * While the App counters are 0 it also checks for a new version, which may download and install an
 * APK, and decides whether to show a red-packet dialog.
 */
package com.welnotra.ui.fragment;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.welnotra.adapter.MainAdapter;
import com.welnotra.base.App;
import com.welnotra.base.BaseFragment;
import com.welnotra.bean.MainData;
import com.welnotra.bean.MainDataList;
import com.welnotra.bean.VersionDate;
import com.welnotra.net.TravelApi;
import com.welnotra.travelfinance.R;
import com.welnotra.ui.activity.InputPhoneActivity;
import com.welnotra.ui.dialog.UnloginRedPacketDialog;
import com.welnotra.ui.dialog.VersionUpdateDialog;
import com.welnotra.uitls.ACache;
import com.welnotra.uitls.AppUtil;
import com.welnotra.uitls.FormateUtil;
import com.welnotra.uitls.HttpUtil;
import com.welnotra.uitls.LogUtil;
import com.welnotra.uitls.NetUtil;
import com.welnotra.uitls.ShareUtil;
import com.welnotra.uitls.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MainFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Page last asked for. onResume resets it to 1 when online, and the scroll listener raises it.
     * A failed or non-"1000" page answer lowers it again.
     */
    public int pageNumber = 1;

    public MainAdapter adapter;

    /**
     * True only while another page may be requested. It is cleared while a page request is pending
     * and when a page comes back empty.
     */
    private boolean hasMore = true;
    private MainData mMainData;

    private UnloginRedPacketDialog mUnloginRedPacketDialog;
    /**
     * Value from the index data. Only "0" lets the unlogged red-packet dialog show, whether from
     * checkShowRedPacket or from the update dialog's cancel button.
     */
    private String HdRegFlag = "";
    @BindView(R.id.fhome_process)
    FrameLayout fhome_process;

    private VersionDate versionDate;
    private ProgressDialog progressDialog;

    /**
     * Message codes for mHandler. Only DOWNLOAD_ERROR and DOWNLOAD_UPDATE have a case, so a
     * DOWNLOAD_NOCHANGE message passes through the switch with no action.
     */
    public static final int DOWNLOAD_ERROR = 111111;
    public static final int DOWNLOAD_UPDATE = 222222;
    public static final int DOWNLOAD_NOCHANGE = 333333;
    /**
     * mMainDataList and mSaveMainDataList are two parses of the same page-one answer. Later pages
     * are appended only to mSaveMainDataList, whose JSON then replaces the cached "maindatalist".
     */
    private MainDataList mMainDataList;
    private MainDataList mSaveMainDataList;
    private ACache mACache;

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread constructing the
     * fragment. The version callback and the download thread post here to show or dismiss dialogs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_ERROR:
                    progressDialog.dismiss();
                    ToastUtil.showCenter(mContext, "下载新版本失败");
                    break;
                case DOWNLOAD_UPDATE:
                    LogUtil.d("提示更新");
                    showUpdateDialog();
                    break;
            }
        }
    };
    private VersionUpdateDialog versionUpdateDialog;
    /**
     * Set once the user closes the update dialog. From then on checkShowRedPacket shows the red
     * packet even when the index data reports an update.
     */
    private boolean version_cancel = false;

    @Override
    protected int onGetViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // checkVersionTask sets App.versionCount to 1 before its request, so the check is not sent
        // again from a later onViewCreated.
        if (App.versionCount == 0) {
            checkVersionTask();
        }
        // The cache must exist before onResume, whose offline branch reads it and whose request
        // callbacks write to it.
        mACache = ACache.get(getActivity());
        // Built and wired once here. It is shown only later, from checkShowRedPacket or the update
        // dialog's cancel handler.
        mUnloginRedPacketDialog = new UnloginRedPacketDialog(mContext, R.style.redpacketdialog);
        initUnloginRedPacketDialog();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Fires only when scrolling has stopped with the last item visible. For example,
                // with 20 items, position 19 must be the last visible one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == (layoutManager.getItemCount() - 1)) {
                    // The adapter is created in onResume, so this guards a scroll that happens
                    // before it exists.
                    if (adapter == null) return;
                    if (hasMore){
                        // The page number is bumped before the request, so refreshMainListData
                        // sends the new value. hasMore stays false until the page is answered, so
                        // a second stop at the bottom asks no page meanwhile.
                        hasMore = false;
                        pageNumber++;
                        refreshMainListData();
                    }

                }
            }
        });


    }

    /**
     * Asks for the current pageNumber with the same parameters as page one. On a "1000" answer the
     * page is appended to the adapter and to mSaveMainDataList. Any other code, like a network
     * error, rolls pageNumber back and allows paging again.
     */
    private void refreshMainListData() {
        Map<String, String> findGoodsData_params=new HashMap<>();
        findGoodsData_params.put("pageNumber",String.valueOf(pageNumber));
        findGoodsData_params.put("goodsType","FQ");
        findGoodsData_params.put("userId", ((String) ShareUtil.readData(getContext(), "userId", "")));
        HttpUtil.post(TravelApi.FIND_GOODSDATA)
                .params(findGoodsData_params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // The page did not come: the next stop at the bottom asks for it again.
                        pageNumber--;
                        hasMore = true;
                        ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson =new Gson();
                        MainDataList mainDataList = gson.fromJson(response, MainDataList.class);
                        if ("1000".equals(mainDataList.getCode())){
                            List<MainDataList.DataBean.ListBean> listmore = mainDataList.getData().getList();
                            // Here only an empty page ends paging, unlike page one, which compares
                            // pageNumber with pageSize.
                            if (mainDataList.getData().getList().size()==0){
                                hasMore=false;
                                adapter.hasMore(false);
                            }else {
                                hasMore=true;
                                adapter.hasMore(true);
                            }

                            adapter.addList(listmore);

                            // Keeps the cache equal to every page shown so far. For example, page
                            // one with 10 items plus page two with 10 items caches a list of 20.
                            mSaveMainDataList.getData().getList().addAll(mainDataList.getData().getList());
                            String maindatalist=gson.toJson(mSaveMainDataList);
                            mACache.put("maindatalist",maindatalist);

                        } else {
                            pageNumber--;
                            hasMore = true;
                        }
                    }
                });
    }

    /**
     * Loads page one and replaces the adapter's list. A network error is only printed, so hasMore
     * keeps the false value set by onResume and no later page is asked for.
     */
    public void requestMainListData() {
        Map<String, String> findGoodsData_params =new HashMap<>();
        findGoodsData_params.put("pageNumber","1");
        findGoodsData_params.put("goodsType","FQ");
        findGoodsData_params.put("userId", ((String) ShareUtil.readData(getContext(), "userId", "")));
        HttpUtil.post(TravelApi.FIND_GOODSDATA)
                .params(findGoodsData_params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson =new Gson();
                        mMainDataList = gson.fromJson(response, MainDataList.class);
                        // Parsed a second time to get a separate object graph. Later pages grow
                        // this copy rather than the list handed to the adapter.
                        mSaveMainDataList=gson.fromJson(response, MainDataList.class);
                        if ("1000".equals(mMainDataList.getCode())){
                            List<MainDataList.DataBean.ListBean> mainlist = mMainDataList.getData().getList();
                            // Paging stays off when the answer's pageNumber is at or above its
                            // pageSize, e.g. pageNumber 1 with pageSize 1. Otherwise it is turned
                            // on, which lets the scroll listener ask for page two.
                            if (mMainDataList.getData().getPageNumber()>=mMainDataList.getData().getPageSize()){
                                hasMore=false;
                                adapter.hasMore(false);
                            }else {
                                hasMore=true;
                                adapter.hasMore(true);
                            }
                            adapter.setList(mainlist);
                            // The raw answer is cached as-is, so the offline branch of onResume
                            // parses the same shape.
                            mACache.put("maindatalist",response);


                        }

                    }
                });
    }

    /**
     * Shows the progress overlay until the index data answers or fails. A "1000" answer is handed
     * to the adapter, cached, and may lead to the red-packet check.
     */
    public void requestMainData() {
        fhome_process.setVisibility(View.VISIBLE);
        Map<String, String> findindexdata_params =new HashMap<>();
        findindexdata_params.put("userId", ((String) ShareUtil.readData(getContext(), "userId", "")));
        LogUtil.d(findindexdata_params.toString());

        HttpUtil.post(TravelApi.FIND_INDEXDATA).params(findindexdata_params).build().execute(new StringCallback() {
            @Override
            public void onError( Call call, Exception e, int id) {
                fhome_process.setVisibility(View.GONE);
                e.printStackTrace();
                ToastUtil.showCenter(mContext,"您的网络信号不给力，请稍后重试。");
            }

            @Override
            public void onResponse( String response, int id) {
                fhome_process.setVisibility(View.GONE);
                Gson gson = new Gson();
                mMainData = gson.fromJson(response, MainData.class);

                // The adapter must already exist because its main data is set here. With a null
                // adapter the answer is parsed but neither stored nor cached.
                if ("1000".equals(mMainData.getCode())&&adapter!=null) {
                    // The red-packet and update-cancel logic reads HdRegFlag later.
                    HdRegFlag = mMainData.getData().getHdRegFlag();
                    adapter.setMainData(mMainData.getData());
                    mACache.put("maindata",response);


                    // checkShowRedPacket sets App.redPacketCount to 1 first, so this branch runs
                    // only while the counter is still 0.
                    if (App.redPacketCount==0){
                        checkShowRedPacket();
                    }
                }
            }
        });

    }

    /**
     * The dialog cannot be cancelled by the back key or by an outside touch, so only its two
     * buttons close it. Each button logs its own analytics event first.
     */
    private void initUnloginRedPacketDialog() {
        mUnloginRedPacketDialog.setCanceledOnTouchOutside(false);
        mUnloginRedPacketDialog.setCancelable(false);
        mUnloginRedPacketDialog.setRedPacketOnclickListener(new UnloginRedPacketDialog.RedPacketOnclickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"activity_redregister_click");
                startActivity(InputPhoneActivity.class);
                mUnloginRedPacketDialog.dismiss();
            }
        });
        mUnloginRedPacketDialog.setCancelOnclickListener(new UnloginRedPacketDialog.CancelOnclickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext,"activity_redclose_click");
                mUnloginRedPacketDialog.dismiss();
            }
        });

    }

    /**
     * Shows the packet only when HdRegFlag is "0". If the index data's isUpdate is "0" it shows at
     * once. Otherwise it shows only if the update dialog was already cancelled; a later cancel
     * shows it from that dialog's own handler.
     */
    private void checkShowRedPacket() {

        App.redPacketCount=1;
        if ("0".equals(HdRegFlag)){
            if ("0".equals(mMainData.getData().getIsUpdate())){
                mUnloginRedPacketDialog.show();
            }else {
                if (version_cancel){
                    mUnloginRedPacketDialog.show();
                }
            }
        }

    }

    /**
     * Sends the installed version name. On a "1000" answer, isUpdate "1" or "2" posts
     * DOWNLOAD_UPDATE, and "0" posts DOWNLOAD_NOCHANGE. Any other value, or a failed request, only
     * logs. versionDate is kept for showUpdateDialog and downloadApk.
     */
    private void checkVersionTask() {
        // Set before the request, so a failed check is not retried when the view is created again.
        App.versionCount=1;
        Map<String, String> params = new HashMap<>();
        params.put("terminalType", "2");
        params.put("requestVersion", AppUtil.getVersionName(mContext));
        LogUtil.d("版本更新请求数据", params.toString());
        HttpUtil.post(TravelApi.VERSIONCHECK)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.d("获取版本信息失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("获取版本信息成功", response);
                        Gson gson = new Gson();
                        versionDate = gson.fromJson(response, VersionDate.class);
                        if ("1000".equals(versionDate.getCode())) {
                            String update = versionDate.getData().getIsUpdate();
                            switch (update) {
                                case "0":
                                    Message message = new Message();
                                    message.what = DOWNLOAD_NOCHANGE;
                                    mHandler.sendMessage(message);
                                    break;
                                case "1":
                                    Message message1 = new Message();
                                    message1.what = DOWNLOAD_UPDATE;
                                    mHandler.sendMessage(message1);
                                    break;
                                case "2":
                                    Message message2 = new Message();
                                    message2.what = DOWNLOAD_UPDATE;
                                    mHandler.sendMessage(message2);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Streams the URL into update.apk at the external storage root, in 1024-byte chunks. pd gets
     * the running byte total after each chunk. Its maximum comes from the Content-Length header,
     * which HttpURLConnection reports as -1 when absent. Returns null when external storage is not
     * mounted.
     */
    private static File getFileFromServer(String loadUrl, ProgressDialog pd) throws IOException {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            URL url = new URL(loadUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            pd.setMax(httpURLConnection.getContentLength());
            InputStream inputStream = httpURLConnection.getInputStream();
            File file = new File(Environment.getExternalStorageDirectory(), "update.apk");
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            try {
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    pd.setProgress(total);
                    pd.setProgressNumberFormat(FormateUtil.formatKB(total));
                }
            } finally {
                fos.close();
                bis.close();
                inputStream.close();
                httpURLConnection.disconnect();
            }
            return file;
        } else {
            return null;
        }
    }

    /**
     * Shows a modal horizontal progress dialog, then fetches, checks and installs the APK on a new
     * thread. Any IOException, including the signature mismatch raised here, becomes a
     * DOWNLOAD_ERROR message. That message dismisses the dialog and shows a toast on mHandler's
     * thread.
     */
    private void downloadApk() {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在下载更新");
        progressDialog.show();

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    File file = getFileFromServer(versionDate.getData().getDownUrl(), progressDialog);
                    // A downloaded file whose signatures differ from the installed app is deleted,
                    // and the error path is taken instead of installApk.
                    if (file != null && !isSignedLikeInstalledApp(file)) {
                        file.delete();
                        throw new IOException("Downloaded package does not match installed package signature");
                    }
                    AppUtil.installApk(mContext, file);
                    progressDialog.dismiss();
                } catch (IOException e) {
                    Message message = new Message();
                    message.what = DOWNLOAD_ERROR;
                    mHandler.sendMessage(message);
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returns false when the archive cannot be read, has no signatures, or names another package.
     * It then returns true only if the installed package's signature array equals the archive's
     * element by element, in the same order. A missing installed package also gives false.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        PackageManager pm = mContext.getPackageManager();
        String packageName = mContext.getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !packageName.equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds the update dialog from versionDate's current version, memo and isUpdate. Confirm
     * starts downloadApk and dismisses it; cancel records version_cancel and may show the red
     * packet.
     */
    private void showUpdateDialog() {
        String code = versionDate.getData().getCurVersion();
        String message = versionDate.getData().getMemo();
        LogUtil.d("更新信息", message);
        String isupdate = versionDate.getData().getIsUpdate();
        versionUpdateDialog = new VersionUpdateDialog(mContext, code, message, isupdate, R.style.redpacketdialog);
        versionUpdateDialog.setCanceledOnTouchOutside(false);
        versionUpdateDialog.setCancelable(false);
        versionUpdateDialog.setLisjOnclickLisetner(new VersionUpdateDialog.LisjOnclickLisetner() {
            @Override
            public void onClick(View v) {
                downloadApk();
                versionUpdateDialog.dismiss();
            }
        });

        versionUpdateDialog.setCancelOnclickLisetner(new VersionUpdateDialog.CancelOnclickLisetner() {
            @Override
            public void onClick(View v) {
                // Recorded so that a later checkShowRedPacket still shows the red packet despite a
                // pending update.
                version_cancel = true;
                if ("0".equals(HdRegFlag)) {
                    mUnloginRedPacketDialog.show();
                }
                versionUpdateDialog.dismiss();
            }
        });
        versionUpdateDialog.show();
    }




    @Override
    public void onResume() {
        super.onResume();
        // A new adapter on every resume discards pages loaded before, which is why pageNumber
        // returns to 1 on the online path.
        adapter = new MainAdapter(getContext(), null);
        // No next page is asked until page one has come (mSaveMainDataList holds it then).
        hasMore = false;
        if (NetUtil.isNetworkAvailable(getActivity())){
            pageNumber=1;
            // Both requests are sent together. The adapter is attached below at once and filled as
            // each answer arrives.
            requestMainData();
            requestMainListData();
        }else {
            try {
                    // A missing cache entry or unreadable JSON throws inside this try. It is
                    // caught, leaving the new adapter empty.
                    String maindata = mACache.getAsString("maindata");
                    String maindatalist = mACache.getAsString("maindatalist");
                    Gson gson = new Gson();
                    MainData mainData = gson.fromJson(maindata, MainData.class);
                    MainDataList mainDataList = gson.fromJson(maindatalist, MainDataList.class);
                    adapter.setMainData(mainData.getData());
                    adapter.setList(mainDataList.getData().getList());
                    // Cached data is never paged: both this flag and hasMore stay false until a
                    // later resume with a network.
                    adapter.hasMore(false);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Attached after either branch, so the RecyclerView always holds the newest adapter, even
        // if the cache read failed.
        mRecyclerView.setAdapter(adapter);
    }


}
