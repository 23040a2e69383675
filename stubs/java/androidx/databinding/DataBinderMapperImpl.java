// Stand-in for the unserved androidx.databinding runtime: the application-level mapper that the
// data binding plugin generates, merging the app module's com.talderix.gooutdoors.DataBinderMapperImpl
// (and through it the mappers it depends on).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.talderix.gooutdoors.DataBinderMapperImpl");
    }
}
