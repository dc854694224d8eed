/*
 * RequestBuilder subclass whose overrides mostly call the superclass and cast the result back to
 * ImageRequestBuilder, so chained calls keep this type. Each cast succeeds only if the superclass
 * returns an ImageRequestBuilder; otherwise it throws ClassCastException. A few overrides route
 * differently. Ieu goes through hvI, Ipw through eW0_2, and Wec_2 and clone through UO_2. evV and
 * glo both go to wyy, and xqW goes to u1U. hxn sets a flag without calling the superclass, and oht
 * ignores its argument.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;

public final class ImageRequestBuilder extends RequestBuilder {
    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    @Override
    public final RequestBuilder I1v(ImageSizeLoader imageSizeLoader) {
        return (ImageRequestBuilder) super.I1v(imageSizeLoader);
    }

    @Override
    public final BaseRequestOptions I2u() {
        return (ImageRequestBuilder) super.I2u();
    }

    @Override
    public final RequestBuilder IUx(Uri uri) {
        return (ImageRequestBuilder) super.IUx(uri);
    }

    @Override
    public final BaseRequestOptions Ieu(SampleStrategy sampleStrategy) {
        // The sampling strategy is stored under SampleStrategy.DOWNSAMPLE_OPTION through this
        // class's own hvI, which casts a second time.
        return (ImageRequestBuilder) hvI(SampleStrategy.DOWNSAMPLE_OPTION, sampleStrategy);
    }

    @Override
    public final BaseRequestOptions Ipw(BaseRequestOptions baseRequestOptions) {
        // Ipw forwards to eW0_2 rather than a superclass Ipw, so both names apply the given
        // options the same way.
        return (ImageRequestBuilder) super.eW0_2(baseRequestOptions);
    }

    @Override
    public final BaseRequestOptions Onr(Class cls) {
        return (ImageRequestBuilder) super.Onr(cls);
    }

    @Override
    public final RequestBuilder UO_2() {
        return (ImageRequestBuilder) super.UO_2();
    }

    @Override
    public final BaseRequestOptions Vme(Drawable drawable) {
        return (ImageRequestBuilder) super.Vme(drawable);
    }

    @Override
    public final RequestBuilder WIV(RequestBuilder requestBuilder) {
        return (ImageRequestBuilder) super.WIV(requestBuilder);
    }

    @Override
    public final BaseRequestOptions WVo() {
        return (ImageRequestBuilder) super.WVo();
    }

    @Override
    public final BaseRequestOptions Wbi(CacheKey2 cacheKey2) {
        return (ImageRequestBuilder) super.Wbi(cacheKey2);
    }

    @Override
    public final BaseRequestOptions Wec_2() {
        // Wec_2 calls super.UO_2, so it gives the same result as UO_2 and clone.
        return (ImageRequestBuilder) super.UO_2();
    }

    @Override
    public final BaseRequestOptions Wpz() {
        return (ImageRequestBuilder) super.Wpz();
    }

    @Override
    public final BaseRequestOptions b2i() {
        return (ImageRequestBuilder) super.b2i();
    }

    @Override
    public final BaseRequestOptions c2c() {
        return (ImageRequestBuilder) super.c2c();
    }

    @Override
    public final BaseRequestOptions cUl(Resources.Theme theme) {
        return (ImageRequestBuilder) super.cUl(theme);
    }

    @Override
    public final Object clone() {
        // clone never calls Object.clone; it returns whatever super.UO_2 produces.
        return (ImageRequestBuilder) super.UO_2();
    }

    @Override
    public final RequestBuilder eW0_2(BaseRequestOptions baseRequestOptions) {
        return (ImageRequestBuilder) super.eW0_2(baseRequestOptions);
    }

    @Override
    public final RequestBuilder evV(String str) {
        // A String model goes to wyy, the same method glo uses for a LoadModel, rather than to a
        // superclass evV.
        return (ImageRequestBuilder) wyy(str);
    }

    @Override
    public final RequestBuilder glo(LoadModel loadModel) {
        return (ImageRequestBuilder) wyy(loadModel);
    }

    @Override
    public final BaseRequestOptions hvI(RequestOption requestOption, Object obj) {
        return (ImageRequestBuilder) super.hvI(requestOption, obj);
    }

    @Override
    public final BaseRequestOptions hxn() {
        // This sets the inherited Wpz field directly and returns this. The field shares its name
        // with the Wpz method.
        this.Wpz = true;
        return this;
    }

    @Override
    public final RequestBuilder hyc(LoadListener loadListener) {
        return (ImageRequestBuilder) super.hyc(loadListener);
    }

    @Override
    public final BaseRequestOptions iuj(float f) {
        return (ImageRequestBuilder) super.iuj(f);
    }

    @Override
    public final BaseRequestOptions nl2(int i) {
        return (ImageRequestBuilder) super.nl2(i);
    }

    @Override
    public final BaseRequestOptions oht(boolean z) {
        // The superclass always receives true, whatever value the caller passes.
        return (ImageRequestBuilder) super.oht(true);
    }

    @Override
    public final BaseRequestOptions ovu(int i, int i2) {
        return (ImageRequestBuilder) super.ovu(i, i2);
    }

    @Override
    public final RequestBuilder oxm() {
        return (ImageRequestBuilder) super.oxm();
    }

    @Override
    public final BaseRequestOptions rdV(int i) {
        return (ImageRequestBuilder) super.rdV(i);
    }

    @Override
    public final BaseRequestOptions s1I() {
        return (ImageRequestBuilder) super.s1I();
    }

    @Override
    public final BaseRequestOptions soh() {
        return (ImageRequestBuilder) super.soh();
    }

    @Override
    public final BaseRequestOptions tcd(EventTypeFilter eventTypeFilter) {
        return (ImageRequestBuilder) super.tcd(eventTypeFilter);
    }

    @Override
    public final BaseRequestOptions thp() {
        return (ImageRequestBuilder) super.thp();
    }

    @Override
    public final BaseRequestOptions xqW(ResourceTransformer resourceTransformer) {
        // xqW passes the transformer to u1U with true as the second argument.
        return (ImageRequestBuilder) u1U(resourceTransformer, true);
    }

    @Override
    public final BaseRequestOptions yho() {
        return (ImageRequestBuilder) super.yho();
    }
}
