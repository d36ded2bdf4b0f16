package com.jalvolin.myapplication.view.buttomsheetdialogview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvolin.myapplication.R;
import com.jalvolin.myapplication.wallet.RechargeActivity;

/**
 * Tells that the balance is too low and leads to the recharge screen.
 */
public class BottomDialogPay extends BottomSheetDialogFragment {

    public BottomDialogPay() {
    }

    /** The host is the activity the sheet is shown in. */
    @SuppressLint("ValidFragment")
    public BottomDialogPay(FragmentActivity activity) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_pay, container, false);
        view.findViewById(R.id.pay_recharge).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), RechargeActivity.class));
            dismiss();
        });
        return view;
    }
}
