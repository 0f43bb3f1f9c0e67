package androidx.databinding;

/**
 * DataBindingUtil looks the app's binding mapper up under this name; it hands each layout on to
 * com.vallevia.ip.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.vallevia.ip.DataBinderMapperImpl());
    }
}
