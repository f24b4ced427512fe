/*
 * Runs the real-name check for a Chinese ID card. The user scans the front and back through
 * IDCardScanActivity. Each returned image is decoded, stored in bitmaps by side and posted to a
 * remote OCR endpoint, whose reply fills the shared idCardInfo and the two legality fields. Once
 * both sides are stored, the name and number appear in the form. The next button checks the
 * captured flags, validateInput and the legality scores, then hands both images to the presenter
 * for upload. submitIdentityInfo turns upload results into a RealNameIdentityInfo, and
 * returnAuthResult finishes with result code 10086. A license check runs on a worker thread at
 * init and reports back through handler.
 */
package com.lx.bluecollar.activity.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lx.bluecollar.R;
import com.lx.bluecollar.activity.BaseActivity;
import com.lx.bluecollar.b.StoragePaths;
import com.lx.bluecollar.bean.common.FileInfo;
import com.lx.bluecollar.bean.common.IDCardInfo;
import com.lx.bluecollar.bean.common.LegalityInfo;
import com.lx.bluecollar.bean.common.UploadFileResponseData;
import com.lx.bluecollar.bean.user.RealNameIdentityInfo;
import com.lx.bluecollar.d.ApiRequest;
import com.lx.bluecollar.d.ApiClient;
import com.lx.bluecollar.e.b.RealNamePresenter;
import com.lx.bluecollar.util.IdCardUtils;
import com.lx.bluecollar.util.DateUtils;
import com.lx.bluecollar.util.Analytics;
import com.lx.bluecollar.util.BaiduLocationUtil;
import com.megvii.a.b_2;
import com.megvii.idcardquality.IDCardQualityLicenseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RealNameIdentityActivity extends BaseActivity implements View.OnClickListener {

    TextView frontImageView;
    TextView backImageView;
    EditText nameEdit;
    EditText numberEdit;
    TextView nextButton;
    TextView frontRestartButton;
    TextView backRestartButton;
    TextView editTextView;

    private RealNamePresenter presenter;

    private String frontImageName;
    private String backImageName;

    private String frontImageUrl;
    private String backImageUrl;

    private boolean frontCaptured = false;
    private boolean backCaptured = false;

    RelativeLayout numberGroup;
    RelativeLayout nameGroup;

    private String licensePath;
    private String scanMode = "default";
    boolean isVertical;

    /**
     * Decoded scan images keyed by the side value returned from the scan screen (0 front, 1 back);
     * a rescan replaces that side's entry, and a size of 2 is taken to mean both sides are
     * present.
     */
    Map<Integer, Bitmap> bitmaps = new HashMap<>();
    /**
     * Accumulates fields from both sides: a front reply sets name, gender, race, birthday, address
     * and number, a back reply sets issuer and validity, so neither side overwrites the other's
     * fields.
     */
    private IDCardInfo idCardInfo = new IDCardInfo();
    private LegalityInfo frontLegality;// 身份证正面合法信息
    private LegalityInfo backLegality;// 身份证反面合法信息

    private String[] permissions;

    /**
     * Created while the activity is constructed, so messages from initLicense's worker thread are
     * handled on the main thread; both outcomes hide the loading that initLicense showed, and only
     * what 2 (failure) shows a toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    showToast("联网授权失败，无法进行身份识别");
                    break;
            }
        }
    };

    /**
     * The caller receives the outcome in onActivityResult under its own requestCode, with result
     * code 10086 set by returnAuthResult.
     */
    public static void start2(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, RealNameIdentityActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initPresenter() {
        // initLicense in init reads licensePath from the worker thread, so this must run before
        // init.
        licensePath = BaiduLocationUtil.getLicensePath(this);
        presenter = new RealNamePresenter();
        presenter.attachView(this);
    }

    @Override
    public void initViews() {
        frontImageView = (TextView) findViewById(R.id.card_verify_pos_img);
        backImageView = (TextView) findViewById(R.id.card_verify_nag_img);
        nameEdit = (EditText) findViewById(R.id.card_verify_name);
        numberEdit = (EditText) findViewById(R.id.card_verify_number);
        numberGroup = (RelativeLayout) findViewById(R.id.card_verify_number_view_group);
        nameGroup = (RelativeLayout) findViewById(R.id.card_verify_name_view_group);
        nextButton = (TextView) findViewById(R.id.card_verify_next_btn);
        frontRestartButton = (TextView) findViewById(R.id.card_verify_pos_restart_btn);
        backRestartButton = (TextView) findViewById(R.id.card_verify_nag_restart_btn);
        editTextView = (TextView) findViewById(R.id.card_verify_edit_tv);

        initTitle("实名认证");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_realname_identity;
    }

    @Override
    public void setListeners() {
        frontImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nameEdit.setOnClickListener(this);
        numberEdit.setOnClickListener(this);
        numberGroup.setOnClickListener(this);
        nameGroup.setOnClickListener(this);
    }

    @Override
    public void init() {
        // Shows loading at once; it stays up until the license thread posts its message.
        initLicense();
        requestCameraPermission();

        presenter.trackPage(this, Analytics.PageKeys.getKey("user-auth"));
    }

    /**
     * 提示用户进行相机授权
     */
    public void requestCameraPermission() {
        // Only the camera permission is checked; if it is already granted the list and the
        // permissions array are empty and nothing is requested.
        ArrayList<String> requestList = new ArrayList<String>();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestList.add(Manifest.permission.CAMERA);
        }

        permissions = BaiduLocationUtil.toStringArray(requestList);

        // Below API 23 no runtime request is made, since permissions are granted at install there.
        if (requestList.size() > 0) {
            // 未授权, 进行授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, 1);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 判断是否从IDCardScanActivity传过来的
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // A missing side extra defaults to 0 and is handled as the front.
            int side = data.getIntExtra("side", 0);
            byte[] idCardByte = data.getByteArrayExtra("idcardImg");
            // 显示身份证图片
            Bitmap idCardBitmap = BitmapFactory.decodeByteArray(idCardByte, 0,
                    idCardByte.length);
            bitmaps.put(side, idCardBitmap);
            // 设置imageNames，在onDestroy中要用
            StringBuilder idCardImageNames = new StringBuilder(StoragePaths.path + "idcardImg_");

            if (side == 0) {
                frontCaptured = true;
                idCardImageNames.append("front");
            } else {
                backCaptured = true;
                idCardImageNames.append("back");
            }
            idCardImageNames.append(".png");

            if (side == 1) {
                backImageName = idCardImageNames.toString();
            } else {
                frontImageName = idCardImageNames.toString();
            }

            // 上传并识别
            recognizeIdCard(idCardImageNames.toString(), idCardByte, side);
        }

    }

    /**
     * Only reached from the next button after both captured flags are checked, so bitmaps holds
     * both sides; the Base64 length is sent as the size string.
     */
    public void uploadIdCardImages() {
        ArrayList<FileInfo> fileInfos = new ArrayList<>();
        Bitmap frontBitmap = bitmaps.get(0);
        Bitmap backBitmap = bitmaps.get(1);

        String frontImageData = BaiduLocationUtil.bitmapToBase64(frontBitmap);
        String backImageData = BaiduLocationUtil.bitmapToBase64(backBitmap);

        // These two file names must match the cases in submitIdentityInfo, which maps each upload
        // result back to its URL by name.
        fileInfos.add(new FileInfo(frontImageData, "front_side.png", String.valueOf(frontImageData.length())));
        fileInfos.add(new FileInfo(backImageData, "BACK_side.png", String.valueOf(backImageData.length())));

        presenter.uploadImages(fileInfos);
    }

    /**
     * 识别身份证
     */
    public void recognizeIdCard(String imageName, byte[] idCardByte, int side) {

        ApiRequest request = ApiClient.create("https://api.faceid.com/faceid/v1/ocridcard/")
                .build();

        // The raw JPEG/PNG bytes from the scan screen are sent unchanged as the image part.
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), idCardByte);
        RequestBody apiKeyRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "YOUR_API_KEY");
        RequestBody apiSecrectRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), "YOUR_API_SECRET");
        RequestBody legalityRequestBody = RequestBody.create(MediaType.parse("legality"), String.valueOf(1));

        // Sent under form field "image" with the local image path as its file name.
        MultipartBody.Part multipart = MultipartBody.Part.createFormData("image", imageName, fileRequestBody);

        request.upload(apiKeyRequestBody, apiSecrectRequestBody, multipart, legalityRequestBody)
                .a(AndroidSchedulers.mainThread())
                .b(rx.f.a_2.a())
                .b(new Subscriber<IDCardInfo>() {
                    @Override
                    public void onNext(IDCardInfo idCardInfo) {
                        handleIdCardInfo(idCardInfo);
                    }

                    // Loading is shown when the subscription starts and hidden on completion, on
                    // error and in handleIdCardInfo, so each path clears it.
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // side is captured from the method argument, so the error toast names the
                        // side that was sent, not a side read from any reply.
                        if (side == 0) {
                            showToast("信息获取失败，请重新扫描身份证正面");
                        } else {
                            showToast("信息获取失败，请重新扫描身份证背面");
                        }
                    }

                    // The branch is chosen by the side reported in the reply, not the requested
                    // side: "back" fills issuer, validity and backLegality, and any other value is
                    // handled as a front.
                    public void handleIdCardInfo(IDCardInfo idCardInfo) {
                        hideLoading();
                        if ("back".equals(idCardInfo.getSide())) {
                            RealNameIdentityActivity.this.idCardInfo.setIssued_by(idCardInfo.getIssued_by());
                            RealNameIdentityActivity.this.idCardInfo.setValid_date(idCardInfo
                                    .getValid_date());
                            backLegality = idCardInfo.getLegality();
                            // Only prompts for the missing front; the back image is still
                            // displayed.
                            Bitmap bitmap = bitmaps.get(0);
                            if (bitmap == null) {
                                showToast("请继续扫描身份证正面");
                            }

                            BitmapDrawable drawable = new BitmapDrawable(bitmaps.get(Integer.valueOf(1)));
                            backImageView.setBackgroundDrawable(drawable);
                            backRestartButton.setVisibility(View.VISIBLE);
                        } else {
                            RealNameIdentityActivity.this.idCardInfo.setName(idCardInfo.getName());
                            RealNameIdentityActivity.this.idCardInfo.setGender(idCardInfo.getGender());
                            RealNameIdentityActivity.this.idCardInfo.setRace(idCardInfo.getRace());
                            RealNameIdentityActivity.this.idCardInfo.setBirthday(idCardInfo
                                    .getBirthday());
                            RealNameIdentityActivity.this.idCardInfo.setAddress(idCardInfo.getAddress());
                            RealNameIdentityActivity.this.idCardInfo.setId_card_number(idCardInfo
                                    .getId_card_number());

                            // Mirror of the back branch: prompts for the back if it has not been
                            // scanned, then shows the front image.
                            Bitmap bitmap = bitmaps.get(1);
                            if (bitmap == null) {
                                showToast("请继续扫描身份证背面");
                            }
                            BitmapDrawable drawable = new BitmapDrawable(bitmaps.get(Integer.valueOf(0)));
                            frontImageView.setBackgroundDrawable(drawable);

                            frontRestartButton.setVisibility(View.VISIBLE);

                            frontLegality = idCardInfo.getLegality();
                        }

                        // Name and number are copied into the form only once both sides are
                        // stored, e.g. after a front then a back scan, whichever order they came
                        // in.
                        int size = bitmaps.size();
                        if (size == 2) {
                            nameEdit.setText(RealNameIdentityActivity.this.idCardInfo.getName());
                            editTextView.setVisibility(View.VISIBLE);
                            numberEdit.setText(RealNameIdentityActivity.this.idCardInfo.getId_card_number());
                        }
                    }

                });
    }

    // 初始化联网授权
    private void initLicense() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds the license objects off the main thread and posts what 1 when
                // licenseManager.a() returns a positive value, otherwise what 2.
                b_2 idcardQualityManager = new b_2(RealNameIdentityActivity.this);
                IDCardQualityLicenseManager licenseManager = new IDCardQualityLicenseManager(RealNameIdentityActivity.this);
                idcardQualityManager.a(licenseManager);
                idcardQualityManager.c(licensePath);
                if (licenseManager.a() > 0) {
                    //联网授权成功
                    handler.sendEmptyMessage(1);
                } else {
                    //联网授权失败
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.card_verify_pos_img) {
            // Both image taps open the scanner with request code 100, differing only in the side
            // extra (0 front, 1 back).
            Intent frontIntent = new Intent(RealNameIdentityActivity.this, IDCardScanActivity.class);
            //正面
            frontIntent.putExtra("side", 0);
            frontIntent.putExtra("isvertical", isVertical);
            startActivityForResult(frontIntent, 100);
        } else if (id == R.id.card_verify_nag_img) {
            Intent midIntent = new Intent(RealNameIdentityActivity.this, IDCardScanActivity.class);
            //反面
            midIntent.putExtra("side", 1);
            midIntent.putExtra("isvertical", isVertical);
            startActivityForResult(midIntent, 100);
        } else if (id == R.id.card_verify_name) {
            // Tapping an empty name or number field only prompts the user to scan first.
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                showToast("请先上传身份证照片");
            }
        } else if (id == R.id.card_verify_number) {
            if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                showToast("请先上传身份证照片");
            }
        } else if (id == R.id.card_verify_next_btn) {
            // 两面都扫描了才能进行检测
            if (!frontCaptured || !backCaptured) {
                showToast("请先上传身份证照片");
                return;
            }

            // 输入合法才能检测
            if (!validateInput()) {
                return;
            }
            // Legality is checked per side so the toast can say which side failed: neither, front
            // only or back only.
            boolean frontLegal = isPhotoLegal(frontLegality);
            boolean backLegal = isPhotoLegal(backLegality);
            if (!frontLegal && !backLegal) {
                // 都不合法
                showToast("身份证非原件或身份证扫描未达到要求");
            } else if (!frontLegal) {
                // 只有正面不合法
                showToast("身份证正面非原件或身份证扫描未达到要求");
            } else if (!backLegal) {
                // 只有反面不合法
                showToast("身份证背面非原件或身份证扫描未达到要求");
            } else {

                uploadIdCardImages();
            }
        } else if (id == R.id.card_verify_name_view_group) {
            if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                showToast("请先上传身份证照片");
            } else {
                showNameEditDialog(nameEdit.getText().toString());
            }
        } else if (id == R.id.card_verify_number_view_group) {
            if (TextUtils.isEmpty(numberEdit.getText().toString())) {
                showToast("请先上传身份证照片");
            }
        }
    }

    // 校验输入是否合法
    public boolean validateInput() {
        // Stops at the first failure and shows a single toast. Example: an empty issuer is
        // reported before validity is examined, and a 15-digit number fails the length check
        // before the checksum is tried.
        boolean valid = true;
        String name = nameEdit.getText().toString();
        String id = numberEdit.getText().toString();

        // 姓名和身份证号码是否为空
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
            showToast("缺少姓名或身份证号，请扫描身份证正面");
            valid = false;
        } else if (TextUtils.isEmpty(idCardInfo.getIssued_by())) {
            // 签发机关是否为空
            showToast("缺少身份证签发机关，请扫描身份证背面");
            valid = false;
        } else {
            // 身份证有效期
            String valid_date = idCardInfo.getValid_date();
            if (TextUtils.isEmpty(valid_date)) {
                showToast("缺少身份证有效期，请扫描身份证背面");
                valid = false;
            } else {
                // 身份证是否已经过期
                boolean isVaildId = isValidDate(valid_date);
                if (!isVaildId) {
                    showToast("该身份证已过期，无法完成实名认证");
                    valid = false;
                } else if (id.length() > 0 && id.length() < 18) {
                    showToast("不支持18位以下身份证号");
                    valid = false;
                } else if (!IdCardUtils.checkIdNumber(id)) {
                    showToast("身份证号校验失败，请仔细核对");
                    valid = false;
                }
            }
        }
        // 合法返回true 不合法返回false
        if (valid) {
            // The form's text, which may have been edited in the name dialog, replaces the OCR
            // values so the submitted name and number are what the user confirmed.
            idCardInfo.setName(name);
            idCardInfo.setId_card_number(id);
        }
        return valid;
    }

    /**
     * Each upload result is matched by file name to the front or back URL; other names are
     * ignored, and a URL that is not returned stays null.
     */
    public void submitIdentityInfo(ArrayList<UploadFileResponseData> uploadResponseDataList) {

        for (UploadFileResponseData uploadResponseData : uploadResponseDataList) {
            switch (uploadResponseData.getName()) {
                case "front_side.png":
                    frontImageUrl = uploadResponseData.getUrl();
                    break;
                case "BACK_side.png":
                    backImageUrl = uploadResponseData.getUrl();
                    break;
            }
        }

        String valid_date = idCardInfo.getValid_date();
        long endTime = 0, startTime = 0;
        if (!TextUtils.isEmpty(valid_date)) {
            // The date has the form "start-end" with dotted dates, e.g. "2010.01.01-2030.01.01".
            // An end of "长期" cannot be parsed as yyyy.MM.dd, so it is not parsed and the end
            // time stays 0.
            String[] split = valid_date.split("-");
            startTime = DateUtils.parse("yyyy.MM.dd", split[0]);
            if (!"长期".equals(split[1])) {
                endTime = DateUtils.parse("yyyy.MM.dd", split[1]);
            }
        }

        // Start and end times are passed as millisecond strings, so an end of 0 marks a card with
        // no end date.
        RealNameIdentityInfo realNameIdentityInfo = new RealNameIdentityInfo(idCardInfo.getAddress(), idCardInfo.getBirthday().toString(), "BACK_side.png",
                backImageUrl, idCardInfo.getId_card_number(), String.valueOf(endTime), String.valueOf(startTime), "front_side.png",
                frontImageUrl, idCardInfo.getIssued_by(), idCardInfo.getName(), idCardInfo.getRace(), idCardInfo.getGender());

        presenter.submitInfo(realNameIdentityInfo);

    }

    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Returns the confirmed number and name under extras "id_card" and "name" with result code
     * 10086, then closes the screen.
     */
    public void returnAuthResult() {
        showToast("实名认证成功");
        Intent intent = new Intent();
        intent.putExtra("id_card", idCardInfo.getId_card_number());
        intent.putExtra("name", idCardInfo.getName());
        setResult(10086, intent);
        finish();
    }

    public void showErrorMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached so it no longer calls back into a destroyed activity, and both
        // image paths are deleted.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        BaiduLocationUtil.deleteFile(backImageName);
        BaiduLocationUtil.deleteFile(frontImageName);
    }

    /**
     * 图片是否合法
     */
    public boolean isPhotoLegal(@NonNull LegalityInfo legalityInfo) {
        // Strictly greater than the threshold: a score of 0.8 fails and 0.81 passes.
        return legalityInfo.getID_Photo() > IMAGE_OK;
    }

    // 判断是否合法的阈值
    private static final float IMAGE_OK = 0.8f;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 验证身份证是否过期
     */
    public boolean isValidDate(String date) {
        // Only dates made of exactly two "-" separated parts are considered; anything else returns
        // false.
        boolean valid = false;
        String[] split = date.split("-");
        if (split.length == 2) {
            if ("长期".equals(split[1])) {
                valid = true;
            } else {
                // 有效期截止到当天 23:59:59.999
                long endTime = DateUtils.parse("yyyy.MM.dd", split[1])
                        + 1000 * 60 * 60 * 23
                        + 1000 * 60 * 59
                        + 59 * 1000
                        + 999;
                long currentTime = System.currentTimeMillis();
                if (endTime > currentTime) {
                    valid = true;
                }
            }
        }
        return valid;
    }

    private Dialog dialog;

    /**
     * Each call builds a new dialog and stores it in the field, and both buttons dismiss that
     * stored dialog.
     */
    public void showNameEditDialog(String name) {
        dialog = new AlertDialog.Builder(RealNameIdentityActivity.this).create();
        // The dialog is shown before its window content is replaced with the custom layout; the
        // bare ColorDrawable is transparent, so only the layout's own background shows.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(RealNameIdentityActivity.this).inflate(R.layout.dialog_name_edit, null);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        EditText editText = (EditText) view.findViewById(R.id.edit);
        TextView cancelButton = (TextView) view.findViewById(R.id.cancel_btn);
        TextView confirmButton = (TextView) view.findViewById(R.id.confirm_btn);

        editText.setText(name);
        // Puts the cursor at the end of the current name.
        editText.setSelection(name.length());

        // 更改模式，防止遮挡
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = editText.getText().toString();
                // An empty name is rejected and the dialog stays open; otherwise the name goes
                // into nameEdit, which validateInput reads on the next press.
                if (TextUtils.isEmpty(str)) {
                    showToast("姓名不能为空");
                } else {
                    nameEdit.setText(str);
                    nameEdit.setSelection(str.length());
                    dialog.dismiss();
                }
            }
        });
    }
}
