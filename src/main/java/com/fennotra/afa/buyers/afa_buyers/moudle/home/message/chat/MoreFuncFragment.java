/*
 * Offers two extra chat actions: picking a local picture and taking a photo. Both start activities
 * for a result from the host activity, with request codes 300 and 200, so their results arrive in
 * the activity's onActivityResult and not in this fragment. For a photo, the output Uri is created
 * before the camera is launched and is kept across saved state. When onTakePictureFinish is then
 * called, it hands that Uri's path to the OnTakePictureListener.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.util.FileUtil;

public class MoreFuncFragment extends Fragment {

    /**
     * Camera output location; it is saved in onSaveInstanceState and restored in onCreate, so it
     * survives the fragment being recreated while the camera is in front.
     */
    private Uri mPictureUri;

    private OnTakePictureListener mTakePictureListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mPictureUri = savedInstanceState.getParcelable("picture_uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("picture_uri", mPictureUri);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_func, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (view != null) {
            TextView mPicture = (TextView) view.findViewById(R.id.picture);
            final TextView tackPicture = (TextView) view.findViewById(R.id.take_picture);
            mPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipActivity(LocalPictureActivity.class);
                }
            });
            tackPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePicture();
                }
            });
        }
    }

    private void skipActivity(Class<? extends Activity> activityClass) {
        Intent i = new Intent(getActivity(), activityClass);
        // The activity starts it, so request code 300 is delivered to the activity's
        // onActivityResult.
        getActivity().startActivityForResult(i, 300);
    }

    private void takePicture() {
        // Each capture creates a new cache Uri and overwrites the previous one.
        mPictureUri = FileUtil.createFileCachePath(getActivity());
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, mPictureUri);
        camera.putExtra("return-data", false);
        getActivity().startActivityForResult(camera, 200);
    }

    public void onTakePictureFinish() {
        // Does nothing if no photo was started or no listener is set; getPath returns only the
        // Uri's path part.
        if (mPictureUri != null && mTakePictureListener != null) {
            mTakePictureListener.onTakePicture(mPictureUri.getPath());
        }
    }

    public void setOnTakePictureListener(OnTakePictureListener listener) {
        this.mTakePictureListener = listener;
    }

    public interface OnTakePictureListener {
        void onTakePicture(String path);
    }
}
