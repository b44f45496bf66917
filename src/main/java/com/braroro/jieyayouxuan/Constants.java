/*
 * Central table of shared values: int codes for states and types such as orders, refunds, payment
 * and ads, request codes for screen results, and URL strings. Because it extends EaseConstant,
 * inherited constants can also be read through this class. The URL fields are concatenated from
 * BASE, and some are format templates with %s slots to fill. Each nested enum stores one code per
 * constant and returns it from toString, so string conversion yields the code (for example "2"),
 * while name() still yields the constant's name.
 */
package com.braroro.jieyayouxuan;

import com.hyphenate.easeui.EaseConstant;

public class Constants extends EaseConstant {

	/**
	 * These keys are matched by their text, so changing a value breaks any comparison or stored
	 * entry that uses the old text.
	 */
	public static final String GROUP_USERNAME = "item_groups";
	public static final String CHAT_ROOM = "item_chatroom";
	public static final String CHAT_ROBOT = "item_robots";
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";

	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

	public static final String ACCOUNT_REMOVED = "account_removed";
	public static final String ACCOUNT_CONFLICT = "conflict";

	public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
	public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

	public static final int REQUEST_CODE_HAS_NEW = 10086;
	/**
	 * Code sees the value, not the name, and the value is spelled differently; keep the text as is
	 * so existing lookups still match.
	 */
	public static final String FIRST_START = "firt_start";
	// 搜索标志
	public final static int SEACHER_TYPE_GOOD = 1;
	public final static int SEACHER_TYPE_DEMAND = 2;
	// 性别

	public final static int TYPE_MALE = 1;//1男 ，2女
	public final static int TYPE_FEMALE = 2;

	//数量
	public final static int TYPE_NUM_ADD = 0;
	public final static int TYPE_NUM_MINUTS = 1;

	// 商品类型
	public final static int TYPE_GOOD_NORMAL = 0;
	public final static int TYPE_GOOD_OTHER = 1;

	//分享类型
	public final static int TYPE_SHARE_PRODUCT = 1;
	public final static int TYPE_SHARE_CODE = 2;

	//订单类型
	public final static int ORDER_TYPE_NORMAL = 1;
	public final static int ORDER_TYPE_CHILD = 2;
	public final static int ORDER_TYPE_PARENT = 3;


	// 收藏商品
	public final static int TYPE_COLLECT_PRODUCT = 1;
	// 收藏文章
	public final static int TYPE_COLLECT_ARITICLE = 2;

	// 认证
	public final static int TYPE_AUTH_NEVER = 0; // 未认证过
	public final static int TYPE_AUTH_ING = 1; // 认证中
	public final static int TYPE_AUTH_PASS = 2; // 认证通过
	public final static int TYPE_AUTH_FAIL = 3; // 认证失败

	// banner图用于哪里
	public final static int TYPE_BANNER_INDEX = 1;
	public final static int TYPE_BANNER_SHOP = 2;




	// 解决方案显示规则
	public final static int TYPE_CANNOT_SEE = 0;
	public final static int TYPE_CAN_SEE = 1;

	// 绑定类型
	public final static int TYPE_BIND_ONLINE = 1;
	public final static int TYPE_BIND_CODE = 2;


	// 做好时提醒
	public final static int TYPE_REMIND_OPEN = 0;
	public final static int TYPE_REMIND_CLOSE = 1;

	// 用户类型
	public final static int TYPE_USER_CUS = 1;//普通用户
	public final static int TYPE_USER_DOC = 2;//医生
	public final static int TYPE_USER_SALER = 3;//推广员，业务员

	//会员类型
	public final static int VIP_TYPE_NO = 0;//未认证
	public final static int VIP_TYPE_YES = 1;//认证

	// 轮播图方向
	public final static int TYPE_DIRECTION_LEFT = 1;
	public final static int TYPE_DIRECTION_TOP = 2;
	public final static int TYPE_DIRECTION_RIGHT = 3;
	public final static int TYPE_DIRECTION_BOTTOM = 4;


	// 优惠卷
	public final static int TYPE_COUPON_NOT = 0;
	public final static int TYPE_COUPON_HAS = 1;

	// 默认图位置
	public final static int DEFAULT_PIC_NONET = 0;
	public final static int DEFAULT_PIC_CART = 1;
	public final static int DEFAULT_PIC_ORDER = 2;
	public final static int DEFAULT_PIC_COUPON = 3;
	public final static int DEFAULT_PIC_CONTENT = 4;
	
	// 声明此变量用于区分使用者
	public static  int TYPE_CUS = TYPE_USER_CUS;
	
	//图片服务器地址
	public static final String IMAGEURLHEADER = "http://images.example/";
	//服务器地址
	public static final String BASE = "http://203.0.113.10:8082/";
	/**
	 * Every URL built on BASE moves with it, including this one, WEBSHARE, ShareDowlodUrl, the
	 * agreement and about pages, and SHARE_URL.
	 */
	public static final String BASE_URL = BASE+"v1/";
	/**
	 * ENDPOINT and TESTBUCKET do not derive from BASE and are unaffected by changing it.
	 */
	public static final String ENDPOINT = "http://oss-cn-beijing.aliyuncs.com";
	public static final String TESTBUCKET = "jieya";
	//服务器获取分享连接
	public static final String WEBSHARE = BASE+"share/goods?goodsId=%s&inviteCode=%s";
	/**
	 * Not final, unlike its neighbours, so it can be reassigned; its single %s takes the invite
	 * code.
	 */
	public static String ShareDowlodUrl = BASE+"web/register?inviteCode=%s";
	public static final String GETAGGREMENT = BASE+"static/page/regAgreement.html";
	public static final String GETABOUTUS = BASE+"static/page/aboutUs.html";
	public static final String SHARE_URL = BASE+"web/";
	//微信平台的AppId
	public static final String APP_ID = "WECHAT_APP_ID";



    //默认筛选条件
    public enum GoodSearchType{
        /**
         * RECOMMEND, DISCOUNT and HOTSELL all give "1", and their NOT forms all give "0", so the
         * string alone cannot tell which filter a value came from.
         */
        RECOMMEND("1"),
        NOTRECOMMEND("0"),

        DISCOUNT("1"),
        NOTDISCOUNT("0"),

        HOTSELL("1"),
        NOTHOTSELL("0"),

        /**
         * DEFAULT converts to the empty string.
         */
        DEFAULT("");

        private String nCode;

        private GoodSearchType (String _nCode){
            this.nCode = _nCode;
        }
        @Override
        public String toString(){
            // The field is a String, so this returns the same text; it cannot be "null" here,
            // since every constant passes a literal.
            return String.valueOf(this.nCode);
        }
    }

	//  排序规则
	public enum SearchOrderType{

		/**
		 * Codes "1" to "4" choose the sort order; DEFAULT gives "".
		 */
		SALENUMCUSTOM("1"),  //销量降序
		CREATEDATE("2"),	 //创建时间降序
		PRICEDESC("3"),		 //价格降序
		PRICEASC("4"),		 //价格升序
		DEFAULT("");

		private String nCode;

		private SearchOrderType (String _nCode){ this.nCode = _nCode; }
		@Override
		public String toString(){ return String.valueOf(this.nCode); }

	}
    //获取验证码类型
    public enum MsgSendType{
        /**
         * The int is turned into decimal text, so FORGETPWD.toString() gives "2".
         */
        REGISTER(1),   // 注册
        FORGETPWD(2),    // 忘记密码
        CHANGEPHONE(3); 	  //更改手机号

        private int nCode;

        private MsgSendType (int _nCode){
            this.nCode = _nCode;
        }
        @Override
        public String toString(){
            return String.valueOf(this.nCode);
        }
    }
    //activityResult返回类型
    public enum EventReturnType{
        /**
         * Codes 1 to 5; UPLOADSUCCESS gives "4".
         */
        SUCCESS(1),   // 成功
        ERROR(2),    // 失败
        HIDEKEYBOR(3),
        UPLOADSUCCESS(4),		// 图片上传成功
        UPLOADFAIL(5); 	  // 图片上传失败

        private int nCode;

        private EventReturnType (int _nCode){
            this.nCode = _nCode;
        }
        @Override
        public String toString(){
            return String.valueOf(this.nCode);
        }
    }
    //更改用户信息类型
    public enum EditType{
        NICKNAME(1),   // 昵称
        SIGN(2),    // 个性签名
        SEX(3); 	  //性别

        private int nCode;

        private EditType (int _nCode){
            this.nCode = _nCode;
        }
        @Override
        public String toString(){
            return String.valueOf(this.nCode);
        }
    }

    // 本地操作枚举
	public enum LocalOprType{
		CANCLEORDER(1),   //取消订单
		DELBACKAPPLY(2),   //删除申请
		SUREORDER(3),   //确认订单
		UNPRAISE(4),	//取消点赞
		COLLECT(5),		//收藏
		UNCOLLECT(6),	//取消收藏
		GETCOUPON(7),	//领取优惠卷
        EDITCART(8),   //修改购物车
        DELCART(9),	     //删除购物车商品
        ADDCART(10),     //加入购物车
		PAYSUCCESS(11), 	  //支付成功
		/**
		 * ERROR gives "-1", outside the 1 to 11 range of real operations.
		 */
		ERROR(-1);
		private int nCode;

		private LocalOprType (int _nCode){
			this.nCode = _nCode;
		}
		@Override
		public String toString(){
			return String.valueOf(this.nCode);
		}
	}

    /*====================================各页面跳转请求码======================================================*/
    public static final int REQUEST_IMAGE = 110; //获取相册图片请求码
    /**
     * Values 110 to 124 are all distinct, so one handler can tell results apart by code; a new
     * code should not reuse any of them.
     */
    public static final int RESULT_PHOTO_REQUEST_CODE = 111; //获取头像，截图完成返回
    public static final int RESULT_NICKNAME_CODE = 112; //设置昵称完成返回
    public static final int RESULT_SIGN_CODE = 113; //设置个性签名完成返回
    public static final int RESULT_SEX_CODE = 114; //设置性别完成返回
    public static final int REQUEST_SUEPWD_CODE = 115; //获取用户协议
    public static final int REQUEST_ADDRESS_CODE = 116; //获取地址
    public static final int REQUEST_CREATE = 117; //去订单生成list
    public static final int REQUEST_CHANGE_PRODUCT = 118; //重新选择商品
    public static final int REQUEST_ORDER_PAY_SUCC = 119; //支付成功
    public static final int REQUEST_ORDER_PAY_FAIL = 120; //支付失败
    public static final int REQUEST_ORDER_PAY = 121; //去支付
    public static final int REQUEST_ORDER_BACK = 122; //去退货
    public static final int RESULT_STEP_CODE = 123; //多层规格选择
    public static final int RESULT_SPEC_CODE = 124; //单层规格选择


	/*排序规则查看枚举SearchOrderType*/

    //订单状态 0-全部，1-待付款，2-待发货，3-待收货，4-待评价，5-退款中，6-已退款,7-已关闭,8-已完成,9-仅退款
    public static final int ORDER_STATE_ALL = 0; //全部
    /**
     * 0 selects every order, while 1 to 9 are the states an order itself can have.
     */
    public static final int ORDER_STATE_WAIT_PAY = 1; //待付款
    public static final int ORDER_STATE_WAIT_SEND = 2; //待发货
    public static final int ORDER_STATE_WAIT_RECEIVE = 3; //待收货
    public static final int ORDER_STATE_WAIT_EVALUATE = 4; //待评价
    public static final int ORDER_STATE_BACKING = 5; //退款中
    public static final int ORDER_STATE_HASBACK = 6; //已退款
    public static final int ORDER_STATE_CLOSE = 7; //已关闭
    public static final int ORDER_STATE_FINISH = 8; //已完成
    public static final int ORDER_STATE_BACK_PERMIT = 9; //仅退款

    //积分变动类型 1:下单获得积分 2:使用积分兑换产品 3:用户邀请获得积分 4:积分兑换红包
    //积分为收入(+)，积分为支出(-)
    public static final int INTEGRAL_BUY = 1; //下单获得积分
    public static final int INTEGRAL_EXCHAGE = 2; //兑换产品
    public static final int INTEGRAL_INVITE = 3; //邀请好友
    public static final int INTEGRAL_TOMONEY = 4; //兑换红包
    /**
     * These reuse 1 and 2 from the change-type codes above, so 1 means both "earned by ordering"
     * and "income"; they describe direction and must be compared only against a direction field.
     */
    public static final int INTEGRAL_INCOME = 1; //积分为收入
    public static final int INTEGRAL_OUTCOME = 2; //积分为支出



    //退款状态 待审核,供应商同意,管理员同意,审核不通过,退款成功
    public static final int BACK_STATE_WAIT = 1; //待审核
    /**
     * Refund states run 1 to 5 from waiting for review to refunded.
     */
    public static final int BACK_STATE_SELLER_AGREE = 2; //供应商同意
    public static final int BACK_STATE_ADMIN_AGREE = 3; //平台同意
    public static final int BACK_STATE_NOPASS = 4; //审核不通过
    public static final int BACK_STATE_SURE = 5; //退款成功



    //认证状态 0-未认证 1-认证中 2-已认证 3、未通过
    public static final int AUTH_STATE_NOT = 0; //未认证
    public static final int AUTH_STATE_ING = 1; //认证中
    public static final int AUTH_STATE_HAD = 2; //已认证
    public static final int AUTH_STATE_NOPASS = 3; //未通过


	//商品收藏 1-取消收藏，2-收藏
	public static final int COLLECT_NOT = 1; //取消收藏
	/**
	 * 1 means uncollect and 2 means collect; these differ from TYPE_COLLECT_PRODUCT and
	 * TYPE_COLLECT_ARITICLE, which also use 1 and 2 but name what is collected.
	 */
	public static final int COLLECT_HAS = 2; //收藏

	//优惠卷使用 0-未使用，1-已使用，2-已过期
	public static final int COUPON_NOT_USE = 0; //未使用
	public static final int COUPON_HAS_USE = 1; //已使用
    /**
     * Expired is 2, so any value other than 0 means the coupon can no longer be used.
     */
    public static final int COUPON_OUT_DATE = 2; //已过期

	//支付方式 1-微信，2-支付宝，3-银联，4-微信公众号，5-payPal(信用卡支付)
	public static final int PAY_TYPE_WX = 1; //微信
	/**
	 * Payment codes run 1 to 5 in the order listed in the comment above.
	 */
	public static final int PAY_TYPE_ZFB = 2; //支付宝
	public static final int PAY_TYPE_YL = 3; //银联
    public static final int PAY_TYPE_WAP = 4; //微信公众号支付
	public static final int PAY_TYPE_XX = 5; //信用卡支付

    //需求类型
    public static final int DEMAND_TYPE_ALL = 0;  //所有需求
    public static final int DEMAND_TYPE_MINE = 1; //我的需求
    public static final int DEMAND_TYPE_OTHER = 2; //他人需求

    //需求认证状态 0-审核中1-审核通过2-未通过
    public static final int DEMAND_CHECK_ING = 0;  //审核中
    /**
     * Review state starts at 0, unlike the demand type codes just above.
     */
    public static final int DEMAND_CHECK_SUCCESS = 1; //审核通过
    public static final int DEMAND_CHECK_FAIL = 2; //审核未通过

    //广告类型 1-跳转网页，2-跳转特定商品，3-跳转商品列表，4-跳转积分商城，5-跳转积分商城特定商品，6-跳转文章列表，7-跳转特定文章
    public static final int AD_TYPE_WEB = 1;  //跳转网页
    public static final int AD_TYPE_PRODUCT = 2; //跳转特定商品
    public static final int AD_TYPE_PRODUCTLIST = 3; //跳转商品列表
    public static final int AD_TYPE_INTEGALLIST = 4;  //跳转积分商城
    public static final int AD_TYPE_INTEGAL = 5; //跳转积分商城特定商品
    /**
     * Declared before ARTICLELIST but numbered 7; values follow the code table in the comment
     * above, not declaration order.
     */
    public static final int AD_TYPE_ARTICLE = 7; //跳转特定文章
    public static final int AD_TYPE_ARTICLELIST = 6; //跳转文章列表

}
