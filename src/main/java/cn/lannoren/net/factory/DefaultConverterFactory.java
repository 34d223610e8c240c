/*
 * Supplies the default Retrofit converter factory by delegating to the app's GsonConverterFactory,
 * returning whatever its create returns.
 */
package cn.lannoren.net.factory;

import com.norvino.calligraphyroom.net.gson.GsonConverterFactory;

import retrofit2.Converter;

/**
 * The converter factory a client gets when none is set: the app's Gson converters, which read each
 * reply's "APIDATA" and turn a Result other than "1" into an ExceptionHandler.ServerException.
 */
public class DefaultConverterFactory {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
