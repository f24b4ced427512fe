/*
 * Drives real-name identity checks by scanning both sides of an ID card, reading each scan through
 * the Face++ OCR service, letting the user check the name, then uploading both images and
 * submitting the combined record. Each scan comes back through onActivityResult, which stores the
 * bitmap by side, records a cache path and sends the bytes to uploadIdCard. The next button gates
 * the final step: both sides captured, then the field checks in initTitleBackButton, then both
 * legality scores above the threshold. Only then does uploadImages hand the encoded images to the
 * presenter, and handleUploadResults maps the returned URLs by file name before submitInfo.
 */
package com.lx.bluecollar.page.user;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lx.bluecollar.R;
import com.lx.bluecollar.bean.common.FileInfo;
import com.lx.bluecollar.bean.common.IDCardInfo;
import com.lx.bluecollar.bean.common.LegalityInfo;
import com.lx.bluecollar.bean.common.UploadFileResponseData;
import com.lx.bluecollar.bean.user.RealNameIdentityInfo;
import com.lx.bluecollar.constant.GlobalConfig;
import com.lx.bluecollar.presenter.RealNameIdentityPresenter;
import com.lx.bluecollar.net.ApiClientFactory;
import com.lx.bluecollar.net.FaceIdApi;
import com.lx.bluecollar.page.BaseActivity;
import com.lx.bluecollar.util.Analytics;
import com.lx.bluecollar.util.BankCardFormatter;
import com.lx.bluecollar.util.DateFormatUtil;
import com.lx.bluecollar.util.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RealNameIdentityActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Both card sides share this request code; onActivityResult tells them apart by the "side"
     * extra.
     */
    private static final int REQUEST_ID_CARD_SCAN = 100;
    private static final int REQUEST_CODE_ALT = 100002;
    private static final int REQUEST_PERMISSIONS = 0x01;
    /**
     * Set only in onActivityResult; the next button refuses to continue until both are true, which
     * also guarantees both bitmaps are present for uploadImages.
     */
    private boolean frontCaptured = false;
    private boolean backCaptured = false;

    boolean isVertical;
    Dialog dialog;
    /**
     * 相机与存储权限
     */
    private String[] permissions;
    private String frontPath, backPath;
    private String defaultTag = "default";
    private static final int SIDE_FRONT = 0;
    private static final int SIDE_BACK = 1;
    /**
     * Compared with a strict greater-than, so a score of exactly 0.8 is rejected and 0.81 passes.
     */
    private static final float LEGALITY_THRESHOLD = 0.8f;
    /**
     * These names double as keys: handleUploadResults matches each upload result's name against
     * them to tell the front URL from the back URL.
     */
    private static final String FRONT_IMAGE_NAME = "front_side.png";
    private static final String BACK_IMAGE_NAME = "BACK_side.png";
    /**
     * Keyed by SIDE_FRONT or SIDE_BACK; a rescan of the same side replaces the earlier bitmap.
     */
    Map<Integer, Bitmap> bitmaps = new HashMap<>();
    IDCardInfo idCardInfo = new IDCardInfo();
    /**
     * Receives messages from IdCardLicenseRunnable, which startLoading runs on a background
     * thread.
     */
    Handler mHandler = new LicenseHandler(this);

    EditText numberEdit;
    AppCompatTextView nagRestartBtn;
    AppCompatTextView posRestartBtn;
    AppCompatTextView nextBtn;
    AppCompatTextView editTv;
    RelativeLayout nameViewGroup;
    RelativeLayout numberViewGroup;
    EditText nameEdit;
    AppCompatTextView nagImg;
    AppCompatTextView posImg;

    public static final String TITLE = "实名认证";

    private RealNameIdentityPresenter uploader;
    String deviceId;
    private String backUrl, frontUrl;
    LegalityInfo frontLegality;
    LegalityInfo backLegality;





    /**
     * Collects only the permissions not yet granted and requests them in one call; when both are
     * already granted no request is made. Both branches use the same request code.
     */
    public void checkPermissions() {
        ArrayList<String> permissionList = new ArrayList<>();
        int cameraCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storageCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraCheck != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (storageCheck != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permissions = PermissionUtils.listToArray(permissionList);
        if (permissionList.size() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, REQUEST_PERMISSIONS);
            } else {
                ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
            }
        }
    }

    /**
     * Result code 0x2766 carries the confirmed ID number and name back to the caller of startForResult.
     */
    public void finishWithResult() {

        showNoticeDialog("实名认证成功");

        Intent retIntent = new Intent();
        retIntent.putExtra("id_card", idCardInfo.getId_card_number());
        retIntent.putExtra("name", idCardInfo.getName());
        setResult(0x2766, retIntent);
        finish();
    }

    /**
     * Reads the ID_Photo score of an OCR legality result and passes it only if it exceeds
     * LEGALITY_THRESHOLD.
     */
    public boolean isPhotoLegal(@NonNull LegalityInfo r) {
        return r.getID_Photo() > LEGALITY_THRESHOLD;
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a notice: name and
     * number both present, issuing authority present, valid date present, date not expired, number
     * at least 18 characters, then the checksum in isValidIdNumber. For example, a 15-character
     * number fails the length check before the checksum is tried. Only on success are the
     * on-screen name and number written back into idCardInfo, so edits made in the name dialog are
     * what gets submitted.
     */
    public boolean initTitleBackButton() {
        String name = nameEdit.getText().toString();
        String idcard = numberEdit.getText().toString();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idcard)) {
            if (TextUtils.isEmpty(idCardInfo.getIssued_by())) {
                showNoticeDialog("缺少身份证签发机关，请扫描身份证背面");
                return false;
            } else {
                String validDate = idCardInfo.getValid_date();
                if (TextUtils.isEmpty(validDate)) {
                    showNoticeDialog("缺少身份证有效期，请扫描身份证背面");
                    return false;
                } else if (!isValidDate(validDate)) {
                    showNoticeDialog("该身份证已过期，无法完成实名认证");
                    return false;
                } else if (idcard.length() > 0 && idcard.length() < 18) {
                    showNoticeDialog("不支持18位以下身份证号");
                    return false;
                } else if (!BankCardFormatter.isValidIdNumber(idcard)) {
                    showNoticeDialog("身份证号校验失败，请仔细核对");
                    return false;
                } else {
                    idCardInfo.setName(name);
                    idCardInfo.setId_card_number(idcard);
                    return true;
                }
            }
        } else {
            showNoticeDialog("缺少姓名或身份证号，请扫描身份证正面");
            return false;
        }
    }

    public void showWarning(String code) {

        showNoticeDialog(code);
    }

    /**
     * Front is added before back; each FileInfo carries the encoded string, the fixed file name
     * and the encoded string's length as its size.
     */
    public void uploadImages() {

        ArrayList<FileInfo> list = new ArrayList<FileInfo>();

        Bitmap bmp1 = bitmaps.get(SIDE_FRONT);
        Bitmap bmp0 = bitmaps.get(SIDE_BACK);

        String f = PermissionUtils.encodeBitmap(bmp1);
        String b = PermissionUtils.encodeBitmap(bmp0);

        list.add(new FileInfo(f, FRONT_IMAGE_NAME, String.valueOf(f.length())));
        list.add(new FileInfo(b, BACK_IMAGE_NAME, String.valueOf(b.length())));

        uploader.uploadFiles(list);
    }

    /**
     * Expects a "start-end" range such as "2010.05.01-2030.05.01"; anything that does not split
     * into exactly two parts is treated as invalid.
     */
    public boolean isValidDate(String validDate) {

        String[] dates = validDate.split("-");
        if (dates.length != 2) {
            return false;
        }

        // "长期" (long-term) as the end means the card never expires.
        if ("长期".equals(dates[1])) {
            return true;
        }

        // 有效期截止到当天 23:59:59.999
        long valid = DateFormatUtil.parseToMillis("yyyy.MM.dd", dates[1]) + 23 * 60 * 60 * 1000 + 59 * 60 * 1000 + 59 * 1000 + 999;
        long now = System.currentTimeMillis();

        return valid > now;
    }

    /**
     * Results whose name matches neither file name are ignored, leaving that URL unchanged.
     */
    public void handleUploadResults(ArrayList<UploadFileResponseData> results) {

        for (UploadFileResponseData r : results) {

            String key = r.getName();
            switch (key) {
                case FRONT_IMAGE_NAME:
                    frontUrl = r.getUrl();
                    break;
                case BACK_IMAGE_NAME:
                    backUrl = r.getUrl();
                    break;
            }
        }

        // With no valid date both timestamps stay 0; otherwise the start and end dates are parsed,
        // and the end (ts2) is passed before the start (ts1) in the constructor below.
        String ts = idCardInfo.getValid_date();
        long ts1 = 0, ts2 = 0;
        if (!TextUtils.isEmpty(ts)) {
            String[] may = ts.split("-");
            ts1 = DateFormatUtil.parseToMillis("yyyy.MM.dd", may[0]);
            ts2 = DateFormatUtil.parseToMillis("yyyy.MM.dd", may[1]);
        }

        RealNameIdentityInfo knockInfo = new RealNameIdentityInfo(idCardInfo.getAddress(), idCardInfo.getBirthday().toString(), BACK_IMAGE_NAME, backUrl, idCardInfo.getId_card_number(), String.valueOf(ts2), String.valueOf(ts1), FRONT_IMAGE_NAME, frontUrl, idCardInfo.getIssued_by(), idCardInfo.getName(), idCardInfo.getRace(), idCardInfo.getGender());

        uploader.submitInfo(knockInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan or any other request code is ignored, leaving earlier captures in
        // place.
        if (requestCode == REQUEST_ID_CARD_SCAN && resultCode == RESULT_OK) {

            // A missing "side" extra defaults to 0, which is treated as the front.
            int side = data.getIntExtra("side", 0);
            byte[] bitmapByteArray = data.getByteArrayExtra("idcardImg");
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapByteArray, 0, bitmapByteArray.length);
            bitmaps.put(side, bitmap);

            // Produces cacheDir + "idcardImg_front.png" or "idcardImg_back.png"; the path is
            // remembered per side so onDestroy can delete it.
            StringBuilder fileNameBuilder = new StringBuilder(GlobalConfig.cacheDir + "idcardImg_");
            if (side == SIDE_FRONT) {
                frontCaptured = true;
                fileNameBuilder.append("front");
            } else {
                backCaptured = true;
                fileNameBuilder.append("back");
            }
            fileNameBuilder.append(".png");
            if (side == SIDE_BACK) {
                backPath = fileNameBuilder.toString();
            } else {
                frontPath = fileNameBuilder.toString();
            }

            uploadIdCard(fileNameBuilder.toString(), bitmapByteArray, side);
        }
    }

    /**
     * Sends the raw image bytes as a multipart "image" part named by filePath, together with the
     * key, secret and legality fields, to the OCR endpoint. The request runs on the io scheduler
     * and IdCardInfoSubscriber receives the result for the given side on the main thread.
     */
    public void uploadIdCard(String filePath, byte[] idCardImg, final int side) {

        FaceIdApi faceIdApi = ApiClientFactory
                .withBaseUrl("https://api.faceid.com/faceid/v1/ocridcard/")
                .createFaceIdApi();

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), idCardImg);

        RequestBody api_key =
                RequestBody.create(MediaType.parse("multipart/form-data"), "YOUR_API_KEY");

        RequestBody api_secret =
                RequestBody.create(MediaType.parse("multipart/form-data"), "YOUR_API_SECRET");

        RequestBody legality = RequestBody.create(MediaType.parse("legality"), String.valueOf(1));

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", filePath, requestFile);

        faceIdApi.ocrIdCard(api_key, api_secret, body, legality)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new IdCardInfoSubscriber(this, side));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Both scan buttons open the same scanner and differ only in the side they pass.
            case R.id.card_verify_pos_img: {
                Intent i = new Intent(this, IDCardScanActivity.class);
                i.putExtra("side", SIDE_FRONT);
                i.putExtra("isvertical", isVertical);
                startActivityForResult(i, REQUEST_ID_CARD_SCAN);
            }
            break;

            case R.id.card_verify_nag_img: {
                Intent i = new Intent(this, IDCardScanActivity.class);
                i.putExtra("side", SIDE_BACK);
                i.putExtra("isvertical", isVertical);
                startActivityForResult(i, REQUEST_ID_CARD_SCAN);
            }
            break;

            // The name and number fields, and their row containers below, only warn while still
            // empty; a filled name row instead opens the edit dialog.
            case R.id.card_verify_name: {
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    showNoticeDialog("请先上传身份证照片");
                }
                break;
            }

            case R.id.card_verify_number: {
                if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                    showNoticeDialog("请先上传身份证照片");
                }
                break;
            }

            case R.id.card_verify_next_btn: {

                // An empty branch follows because initTitleBackButton has already shown its own
                // notice when it returns false.
                if (!frontCaptured || !backCaptured) {
                    showNoticeDialog("请先上传身份证照片");
                } else if (!initTitleBackButton()) {
                } else {
                    // Front and back are checked together so a single message can name which side
                    // failed, or both.
                    boolean positive = isPhotoLegal(frontLegality);
                    boolean nag = isPhotoLegal(backLegality);

                    if (!positive && !nag) {
                        showNoticeDialog("身份证非原件或身份证扫描未达到要求");
                    } else if (!positive) {
                        showNoticeDialog("身份证正面非原件或身份证扫描未达到要求");
                    } else if (!nag) {
                        showNoticeDialog("身份证背面非原件或身份证扫描未达到要求");
                    } else {

                        uploadImages();
                    }
                }
            }
            break;

            case R.id.card_verify_name_view_group: {
                String name = nameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    showNoticeDialog("请先上传身份证照片");
                } else {
                    formatPhoneNumber(name);
                }
            }
            break;

            case R.id.card_verify_number_view_group: {

                if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                    showNoticeDialog("请先上传身份证照片");
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching first stops the presenter from calling back into a finished activity; the
        // cached scan paths are then handed to deleteFile.
        super.onDestroy();

        if (null != uploader) {
            uploader.detach();
        }

        PermissionUtils.deleteFile(backPath);
        PermissionUtils.deleteFile(frontPath);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname_identity;
    }

    @Override
    public void initData() {

        // Calls uploader, so it relies on initParams having already created and attached the
        // presenter.
        startLoading();
        checkPermissions();
        uploader.trackEvent(this, Analytics.ConfigKeys.buildKey("user-auth"));
    }

    /**
     * Shows the loading state, then starts IdCardLicenseRunnable on a new thread so its work stays
     * off the UI thread.
     */
    private void startLoading() {
        showLoading2();
        new Thread(new IdCardLicenseRunnable(this)).start();
    }

    @Override
    public void initParams() {

        deviceId = PermissionUtils.getDeviceId(this);
        uploader = new RealNameIdentityPresenter();
        uploader.attach(this);
    }

    @Override
    public void initViews() {

        posImg = findViewById(R.id.card_verify_pos_img);
        nagImg = findViewById(R.id.card_verify_nag_img);
        nameEdit = findViewById(R.id.card_verify_name);
        numberEdit = findViewById(R.id.card_verify_number);
        numberViewGroup = findViewById(R.id.card_verify_number_view_group);
        nameViewGroup = findViewById(R.id.card_verify_name_view_group);
        nextBtn = findViewById(R.id.card_verify_next_btn);
        posRestartBtn = findViewById(R.id.card_verify_pos_restart_btn);
        nagRestartBtn = findViewById(R.id.card_verify_nag_restart_btn);
        editTv = findViewById(R.id.card_verify_edit_tv);

        setTitleText(TITLE);
    }

    /**
     * Only shows msg in a notice dialog; nothing else is done with it.
     */
    public void copyToClipboard(String msg) {
        showNoticeDialog(msg);
    }

    @Override
    public void setListeners() {

        posImg.setOnClickListener(this);
        nagImg.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        nameEdit.setOnClickListener(this);
        numberEdit.setOnClickListener(this);
        numberViewGroup.setOnClickListener(this);
        nameViewGroup.setOnClickListener(this);
    }

    /**
     * Opens an edit dialog preset with the given name, despite the parameter's name, with the
     * cursor at its end.
     */
    public void formatPhoneNumber(final String number) {
        // show() is called before setContentView because an AlertDialog sets up its own layout
        // when shown, which would replace content set earlier.
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_name_edit, null);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        final EditText edit = view.findViewById(R.id.edit);
        AppCompatTextView cancelBtn = view.findViewById(R.id.cancel_btn);
        AppCompatTextView confirmBtn = view.findViewById(R.id.confirm_btn);

        edit.setText(number);
        edit.setSelection(number.length());
        // Clearing these flags lets the custom EditText take focus and receive the keyboard, which
        // is then forced visible.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edit, 0);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input leaves the current name unchanged, and the dialog closes in both
                // cases.
                String text = edit.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    showNoticeDialog("请先上传身份证照片");

                } else {
                    nameEdit.setText(text);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * The caller gets result code 0x2766 with "id_card" and "name" extras only after a successful
     * submission.
     */
    public static void startForResult(BaseActivity from, int reqCode) {
        Intent i = new Intent(from, RealNameIdentityActivity.class);
        from.startActivityForResult(i, reqCode);
    }

    public static void start(BaseActivity from, int reqCode) {
        startForResult(from, reqCode);
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public String setPageId() {
        // Same key that initData passes to trackEvent.
        return "user-auth";
    }
}
