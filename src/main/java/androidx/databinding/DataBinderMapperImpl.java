package androidx.databinding;

/**
 * The app's data-binding registrar, loaded by name by DataBindingUtil: it registers the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.sk.weichat.LayoutDataBinderMapper());
    }
}
