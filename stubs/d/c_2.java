package d;

import androidx.activity.result.contract.ActivityResultContracts;

/** AndroidX's ActivityResultContracts.GetContent under its R8 name. */
public class c_2 extends ActivityResultContracts.GetContent {
}
