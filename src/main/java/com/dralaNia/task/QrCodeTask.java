/*
 * Renders text into a QR code bit matrix in the background and hands the matrix, or the failure,
 * to chained callbacks. start registers dispatch as an observer and schedules generate with the
 * given content and size. generate posts EmptyEvent, then ValueEvent with the BitMatrix or
 * ResultEvent with an ErrorInfo tagged GENERATE_QRCODE, then LoadingEvent. dispatch maps these
 * onto startHandler, successCallback or errorHandler, and finishHandler. The encoding hints are
 * built once in the constructor and reused by every encode call.
 */
package com.dralaNia.task;

import androidx.core.util.Consumer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.dralaNia.executor.AppExecutorsProvider;
import com.dralaNia.presentation.observers.BaseObservable;
import com.dralaNia.presentation.observers.ObservableEvent;
import com.dralaNia.presentation.observers.ObserverCallback;
import com.dralaNia.error.ErrorInfo;
import com.dralaNia.api.ApiService;

import java.util.EnumMap;
import java.util.Map;

public final class QrCodeTask extends BaseObservable<ObserverCallback> {
    /**
     * Keyed by ZXing hint type. It is filled in the constructor and only read afterwards by
     * encode.
     */
    private final Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
    private final ObserverCallback eventListener = this::dispatch;
    private Consumer<BitMatrix> successCallback = BaseObservable.emptyHandler();

    public QrCodeTask(AppExecutorsProvider appExecutorsProvider) {
        super(appExecutorsProvider);

        // UTF-8 lets non-ASCII content be encoded. Level H is ZXing's highest error correction and
        // recovers the most damage, but fewer characters fit at each QR version.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
    }

    private void generate(String content, int width, int height) {
        try {
            dispatchEvent(new ObservableEvent.EmptyEvent());
            BitMatrix bitMatrix = encode(content, width, height);
            dispatchEvent(new ObservableEvent.ValueEvent<>(bitMatrix));
        } catch (Exception e) {
            // Catching Exception rather than only WriterException also sends runtime errors from
            // the writer, such as bad arguments, to errorHandler.
            dispatchEvent(new ObservableEvent.ResultEvent(new ErrorInfo(e, ApiService.ApiAction.GENERATE_QRCODE)));
        } finally {
            dispatchEvent(new ObservableEvent.LoadingEvent());
        }
    }

    /**
     * Creates a new MultiFormatWriter on each call. width and height are the requested matrix
     * size, and ZXing returns a larger matrix when they are smaller than the code itself needs.
     */
    public BitMatrix encode(String content, int width, int height) throws WriterException {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        return multiFormatWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }

    private void dispatch(ObservableEvent event) {
        if (event instanceof ObservableEvent.EmptyEvent) {
            startHandler.run();
        } else if (event instanceof ObservableEvent.LoadingEvent) {
            finishHandler.run();
        } else if (event instanceof ObservableEvent.ValueEvent) {
            successCallback.accept(((ObservableEvent.ValueEvent<BitMatrix>) event).value);
        } else if (event instanceof ObservableEvent.ResultEvent) {
            errorHandler.accept(((ObservableEvent.ResultEvent) event).result);
        }
    }

    /**
     * The lambda captures content, width and height, so the values used are the ones passed to
     * this call.
     */
    public void start(String content, int width, int height) {
        addObserver(eventListener);
        runOnDiskThread(() -> generate(content, width, height));
    }

    public QrCodeTask setErrorHandler(Consumer<ErrorInfo> cb) {
        this.errorHandler = cb;
        return this;
    }

    public QrCodeTask setCompletionHandler(Runnable runnable) {
        this.finishHandler = runnable;
        return this;
    }

    public QrCodeTask setSuccessCallback(Consumer<BitMatrix> cb) {
        this.successCallback = cb;
        return this;
    }

}
