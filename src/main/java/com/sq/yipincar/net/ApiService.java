package com.sq.yipincar.net;

import com.sq.yipincar.bean.StartPage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 接口类
 */
public interface ApiService
{
    /**
     * 获取开屏广告
     * @param params token type 1一品车 2买车
     * @return Observable
     */
    @GET("api/kaipingAdvertisement")
    Observable<HttpResult<StartPage>> appStartPage(@QueryMap Map<String, Object> params);


    /**
     * 获取买车广告
     * @param params token type 1一品车 2买车页
     * @return Observable
     */
    @GET("api/maicheAdvertisement")
    public Observable<HttpResult<List<StartPage>>> maicheAdvertisement(@QueryMap Map<String, Object> params);

    /**
     * 获取首页推荐
     * @param params token page cursorId classId
     * @return Observable
     */
    @GET("api/appIndex")
    @Headers("Cache-Control:public,max-age=10")
    public Observable<HttpResult> getHomeTypeRecommend(@QueryMap Map<String, Object> params);

    /**
     * 首页一品
     * @param params token
     * @return Observable
     */
    @GET("api/oneTopIndex")
    @Headers("Cache-Control:public,max-age=10")
    Observable<HttpResult> getHomeTypeYipin(@QueryMap Map<String, Object> params);

    /**
     * 首页频道
     * @param params token
     * @return Observable
     */
    @GET("api/appClass")
    public Observable<HttpResult> getHomeType(@QueryMap Map<String, Object> params);

    /**
     * 获取首页 各频道的信息
     * @param params 自定义参数
     * @return Observable
     */
    @GET("api/appClassList")
    @Headers("Cache-Control:public,max-age=20")
    public Observable<HttpResult> getHomeTypeDetail(@QueryMap Map<String, Object> params);

    /**
     * icon列表
     * @param params token
     * @return Observable
     */
    @GET("api/hotList")
    Observable<HttpResult> getHotList(@QueryMap Map<String, Object> params);

    /**
     * 主题文章
     * @param params token
     * @return Observable
     */
    @GET("api/getThemeArtilce")
    Observable<HttpResult> getThemeArtilce(@QueryMap Map<String, Object> params);

    /**
     * 一品车列表
     * @param params token cursor
     * @return Observable
     */
    @GET("api/oneTop")
    public Observable<HttpResult> getYipin(@QueryMap Map<String, Object> params);

    /**
     * app搜索
     * @param params token
     * @return Observable
     */
    @GET("api/appSearch")
    public Observable<HttpResult> appSearch(@QueryMap Map<String, Object> params);

    /**
     * app推荐
     * @param params token type 1app,2pc
     * @return Observable
     */
    @GET("api/appRecommend")
    public Observable<HttpResult<List<String>>> appRecommend(@QueryMap Map<String, Object> params);

    /**
     * 文章详情
     * @param params id userId
     * @return Observable
     */
    @GET("api/articleInfo")
    public Observable<HttpResult> getArticleInfo(@QueryMap Map<String, Object> params);


    /**
     * 获取验证码
     * @param params phone mark 1修改密码
     * @return Observable
     */
    @FormUrlEncoded
    @POST("api/sendCode")
    public Observable<Object> sendCode(@FieldMap Map<String, Object> params);


    /**
     * 注册
     * @param params emailCode pawWord email userId phoneFirst
     * @return Observable
     */
    @FormUrlEncoded
    @POST("api/webReg")
    public Observable<HttpResult> register(@FieldMap Map<String, Object> params);

    /**
     * 登录
     * @param params phone userPaw userId
     * @return Observable
     */
    @FormUrlEncoded
    @POST("api/webLogin")
    public Observable<HttpResult> login(@FieldMap Map<String, Object> params);


    /**
     * 修改密码
     * @param params phone pawWord phoneCode
     * @return Observable
     */
    @FormUrlEncoded
    @POST("api/resetPawssword")
    public Observable<HttpResult> resetPawssword(@FieldMap Map<String, Object> params);

    /**
     * 获取二维码
     * @param params api_token type: 0安卓，1 IOS，
     * @return Observable
     */
    @GET("api/getQRcode")
    public Observable<HttpResult> getQRcode(@QueryMap Map<String, Object> params);

    /**
     * 第三方登陆
     * @param params userName userImg userId unionid
     * @return Observable
     */
    @FormUrlEncoded
    @POST("api/otherLogin")
    public Observable<HttpResult> otherLogin(@FieldMap Map<String, Object> params);

    /**
     * 图片上传
     * @param photo List<MultipartBody.Part>
     * @param params String
     * @return Observable
     */
    @Multipart
    @POST("api/regUpload")
    public Observable<HttpResult> upImg(@Part() List<MultipartBody.Part> photo,
                                        @PartMap Map<String, RequestBody> params);


    /**
     * 获取省份
     * @return Observable
     */
    @GET("api/getProvince")
    public Observable<HttpResult> getProvince(@QueryMap Map<String, Object> params);


    /**
     * 获取城市
     * @return Observable
     */
    @GET("api/getCity")
    public Observable<HttpResult> getCity(@QueryMap Map<String, Object> params);

    /**
     * 浏览计数
     * @param params apikey
     * @return Observable
     */
    @GET("api/addCount")
    public Observable<HttpResult> addCount(@QueryMap Map<String, Object> params);

    /**
     * 添加评论
     * @param params author emailCode userContent articleId
     * @return Observable
     */
    @FormUrlEncoded
    @POST("api/addComment")
    public Observable<HttpResult> addComment(@FieldMap Map<String, Object> params);

    /**
     * 增加评论量
     * @param params 参数
     * @return Observable
     */
    @GET("api/addCommentCount")
    public Observable<HttpResult> addCommentCount(@QueryMap Map<String, Object> params);

    /**
     * 关于我们
     * @return Observable
     */
    @GET("api/aboutUs")
    public Observable<HttpResult<String>> aboutUs();

    /**
     * 加入一品车
     * @return Observable
     */
    @GET("api/joinTop")
    public Observable<HttpResult<String>> joinTop();

    /**
     * 使用条款
     * @return Observable
     */
    @GET("api/useTerms")
    public Observable<HttpResult<String>> useTerms();

    /**
     * 如何加入
     * @return Observable
     */
    @GET("api/howJoin")
    Observable<HttpResult<String>> howJoin();


    /**
     * 意见反馈
     * @param params token
     * @return Observable
     */
    @FormUrlEncoded
    @POST("api/addfeedback")
    public Observable<HttpResult> addfeedback(@FieldMap Map<String, Object> params);

    /**
     * 我的文章
     * @param params 参数
     * @return Observable
     */
    @GET("api/getMyArticle")
    Observable<HttpResult> getMyArticle(@QueryMap Map<String, Object> params);


    /**
     * 我的收藏
     * @param params 参数
     * @return Observable
     */
    @GET("api/getMyCollect")
    Observable<HttpResult> getMyCollect(@QueryMap Map<String, Object> params);

    /**
     * 增加收藏
     * @param params api_token collectId
     * @return Observable
     */
    @GET("api/addCollect")
    Observable<HttpResult> addCollect(@QueryMap Map<String, Object> params);



    /**
     * 我的关注
     * @param params 参数
     * @return Observable
     */
    @GET("api/getMyFocus")
    Observable<HttpResult> getMyFocus(@QueryMap Map<String, Object> params);

    /**
     * 增加关注
     * @param params  api_token focuseId
     * @return Observable
     */
    @GET("api/addFocuse")
    Observable<HttpResult> addFocuse(@QueryMap Map<String, Object> params);

    /**
     * 取消关注
     * @param params  userId  focuseId userCode
     * @return Observable
     */
    @GET("api/delFocuse")
    Observable<HttpResult> delFocuse(@QueryMap Map<String, Object> params);

    /**
     * 用户关注信息
     * @param params 参数
     * @return Observable
     */
    @GET("api/UserFocuseInfo")
    Observable<HttpResult> getUserFocuseInfo(@QueryMap Map<String, Object> params);

    /**
     * 历史浏览
     * @param params pagesize page cursor
     * @return Observable
     */
    @GET("api/getMyHistory")
    Observable<HttpResult> getMyHistory(@QueryMap Map<String, Object> params);

    /**
     * 大爆料
     * @param params pagesize page cursor api_token
     * @return Observable
     */
    @GET("api/bigShot")
    Observable<HttpResult> getBigShot(@QueryMap Map<String, Object> params);

    /**
     * 个人信息
     * @param params 参数
     * @return Observable
     */
    @GET("api/mySelf")
    Observable<HttpResult> getMySelf(@QueryMap Map<String, Object> params);

    /**
     * 唯一ID判断登录
     * @param params api_token userInfoCode
     * @return Observable
     */
    @GET("api/isDown")
    public Observable<HttpResult> isDown(@QueryMap Map<String, Object> params);

    /**
     * 游客登录
     * @param params 参数
     * @return Observable
     */
    @FormUrlEncoded
    @POST("api/touristLogin")
    Observable<HttpResult> touristLogin(@FieldMap Map<String, Object> params);

    /**
     * 热门品牌
     * @param params 参数
     * @return Observable
     */
    @GET("api/hotBrand")
    Observable<HttpResult> getHotBrand(@QueryMap Map<String, Object> params);

    /**
     * 全部品牌
     * @param params 参数
     * @return Observable
     */
    @GET("api/carAllBrand")
    Observable<HttpResult> getCarAllBrand(@QueryMap Map<String, Object> params);

    /**
     * app品牌下的车系
     * @param params 参数
     * @return Observable
     */
    @GET("api/brandChooseCar")
    Observable<HttpResult> getBrandChooseCar(@QueryMap Map<String, Object> params);

    /**
     * app车系下的车型
     * @param params carId
     * @return Observable
     */
    @GET("api/carChoosePrice")
    Observable<HttpResult> getCarChoosePrice(@QueryMap Map<String, Object> params);

    /**
     * 车型信息
     * @param params 参数
     * @return Observable
     */
    @GET("api/carTypeInfo")
    Observable<HttpResult> getCarTypeInfo(@QueryMap Map<String, Object> params);

    /**
     * 车系信息
     * @param params 参数
     * @return Observable
     */
    @GET("api/carSystemInfo")
    Observable<HttpResult> getCarSystemInfo(@QueryMap Map<String, Object> params);

    /**
     * 车系全部配置
     * @param params 参数
     * @return Observable
     */
    @GET("api/systemAllConfig")
    Observable<HttpResult> getSystemAllConfig(@QueryMap Map<String, Object> params);

    /**
     * 条件选车，按完整地址加载
     * @param url 接口地址
     * @return Observable
     */
    @GET
    Observable<HttpResult> getCondSelectCarInfo(@Url String url);


    /**
     * 全部一品车
     * @param params 参数
     * @return Observable
     */
    @GET("api/allOneTop")
    Observable<HttpResult> getAllOneTop(@QueryMap Map<String, Object> params);

    /**
     * 大V介绍
     * @param params 参数
     * @return Observable
     */
    @GET("api/bigIntroduce")
    Observable<HttpResult> getBigIntroduce(@QueryMap Map<String, Object> params);

    /**
     * 大V接口 一品车
     * @param params 参数
     * @return Observable
     */
    @GET("api/getAllBigpeople")
    Observable<HttpResult> getAllBigpeople(@QueryMap Map<String, Object> params);

    /**
     * 新车获取分时报价
     * @param params 参数
     * @return Observable
     */
    @FormUrlEncoded
    @POST("api/carFloorPrice")
    Observable<HttpResult> getCarFloorPrice(@FieldMap Map<String, Object> params);

    /**
     * 车型图库
     * @param params 参数
     * @return Observable
     */
    @FormUrlEncoded
    @POST("api/carImage")
    Observable<HttpResult> getCarImage(@FieldMap Map<String, Object> params);

    /**
     * 单图
     * @param params 参数
     * @return Observable
     */
    @FormUrlEncoded
    @POST("api/singleImage")
    Observable<HttpResult> getSingleImage(@FieldMap Map<String, Object> params);

    /**
     * 最近浏览
     * @param params 参数
     * @return Observable
     */
    @GET("api/carLook")
    Observable<HttpResult> getCarLook(@QueryMap Map<String, Object> params);

    /**
     * 删除对比
     * @param params 参数
     * @return Observable
     */
    @GET("api/delCompare")
    Observable<HttpResult> delCompare(@QueryMap Map<String, Object> params);

    /**
     * 获取对比
     * @param params 参数
     * @return Observable
     */
    @GET("api/getCompare")
    Observable<HttpResult> getCompare(@QueryMap Map<String, Object> params);

    /**
     * 添加对比
     * @param params 参数
     * @return Observable
     */
    @GET("api/addCompare")
    Observable<HttpResult> addCompare(@QueryMap Map<String, Object> params);

    /**
     * 保存对比
     * @param params 参数
     * @return Observable
     */
    @GET("api/saveCompare")
    Observable<HttpResult> saveCompare(@QueryMap Map<String, Object> params);

    /**
     * 新车接口：降价排行
     * @param url 接口地址
     * @return Observable
     */
    @GET
    Observable<HttpResult> getPriceReductionRank(@Url String url);

    /**
     * 获取新能源车信息
     * @param params 参数
     * @return Observable
     */
    @GET("api/newEnergyCar")
    Observable<HttpResult> getNewEnergyCar(@QueryMap Map<String, Object> params);

    /**
     * 车型搜索
     * @param params 参数
     * @return Observable
     */
    @GET("api/carSearch")
    Observable<HttpResult> carSearch(@QueryMap Map<String, Object> params);

    /**
     * 一品车列表
     * @param params 参数
     * @return Observable
     */
    @GET("api/oneTopList")
    Observable<HttpResult> getOneTopList(@QueryMap Map<String, Object> params);

}
