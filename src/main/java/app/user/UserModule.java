package app.user;

// 用户数据页面加载接近完成时发送的事件
public class UserModule {
}
