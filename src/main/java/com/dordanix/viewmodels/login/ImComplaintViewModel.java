/*
 * An empty ViewModel with no state or behavior of its own.
 */
package com.dordanix.viewmodels.login;

import androidx.lifecycle.ViewModel;

public class ImComplaintViewModel extends ViewModel {

}
