package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads GlideUrl models as streams through an OkHttp call factory.
 */
public final class CallFactoryDecoder implements ModelLoader<GlideUrl, InputStream> {
    public final Call.Factory callFactory;

    public CallFactoryDecoder(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public boolean handles(GlideUrl url) {
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
        return new LoadData<>(url, new CallFetcher(this.callFactory, url));
    }

    /**
     * One call per load, with the URL's headers; the response body stays open until cleanup.
     */
    static final class CallFetcher implements DataFetcher<InputStream> {
        final Call.Factory callFactory;
        final GlideUrl url;
        volatile Call call;
        ResponseBody body;
        InputStream stream;

        CallFetcher(Call.Factory callFactory, GlideUrl url) {
            this.callFactory = callFactory;
            this.url = url;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            Request.Builder builder = new Request.Builder().url(this.url.toStringUrl());
            for (Map.Entry<String, String> header : this.url.getHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
            this.call = this.callFactory.newCall(builder.build());
            try {
                Response response = this.call.execute();
                this.body = response.body();
                if (!response.isSuccessful()) {
                    callback.onLoadFailed(new HttpException(response.message(), response.code()));
                    return;
                }
                this.stream = ContentLengthInputStream.obtain(this.body.byteStream(), this.body.contentLength());
                callback.onDataReady(this.stream);
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                if (this.stream != null) {
                    this.stream.close();
                }
            } catch (IOException ignored) {
                // Already closed or broken; the body is closed below either way.
            }
            if (this.body != null) {
                this.body.close();
            }
        }

        @Override
        public void cancel() {
            Call current = this.call;
            if (current != null) {
                current.cancel();
            }
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
