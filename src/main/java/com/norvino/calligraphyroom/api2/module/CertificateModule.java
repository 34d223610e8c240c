package com.norvino.calligraphyroom.api2.module;

import com.norvino.calligraphyroom.api.remote.CollectApi;
import com.norvino.calligraphyroom.api2.CertificateApi;

/**
 * CertificateApi as ActivityModuleCache hands it out: the requests are CollectApi's.
 */
public class CertificateModule extends CollectApi implements CertificateApi {
}
