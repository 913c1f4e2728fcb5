package com.telmerel.magazine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import com.telmerel.magazine.databinding.DiaNotLoginBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {

    @Test
    public void notLoginDialogBindsBothButtons() {
        Application app = RuntimeEnvironment.getApplication();
        DiaNotLoginBinding binding = DiaNotLoginBinding.inflate(LayoutInflater.from(app));
        assertEquals(R.id.btn_cancel, binding.btnCancel.getId());
        assertEquals(R.id.btn_confirm, binding.btnConfirm.getId());
        assertTrue(binding.getRoot().indexOfChild(binding.btnConfirm) >= 0);
    }
}
