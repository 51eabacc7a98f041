package androidx.databinding;

/**
 * Written by hand in place of the data-binding compiler's output. DataBindingUtil creates this
 * mapper, which hands each layout to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every layout lookup goes to the app's mapper added here.
        addMapper(new com.tencent.mlvb.demo.DataBinderMapperImpl());
    }
}
