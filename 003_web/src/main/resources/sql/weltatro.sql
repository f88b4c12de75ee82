-- weltatro 建表脚本：每张表 create table if not exists，启动时执行（spring.sql.init）

create table if not exists app_application_info (
  id           bigint       not null auto_increment comment '主键',
  name         varchar(64)  default null          comment '应用名称',
  icon         varchar(500) default null          comment '应用图标',
  package_name varchar(255) default null          comment '应用包名',
  status       int          default 0             comment '状态（0=正常,1=停用）',
  create_time  datetime     default null          comment '创建时间',
  update_time  datetime     default null          comment '更新时间',
  remark       varchar(500) default null          comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='首页应用信息';

create table if not exists app_block_banner (
  id          bigint       not null auto_increment comment '主键',
  bar_id      bigint       default null          comment '所属块ID',
  title       varchar(255) default null          comment '标题',
  img         varchar(500) default null          comment '图片地址',
  url         varchar(500) default null          comment '跳转地址',
  status      varchar(1)   default '0'           comment '状态（0=正常,1=停用）',
  del         varchar(1)   default '0'           comment '删除标志（0=正常,1=删除）',
  create_time datetime     default null          comment '创建时间',
  update_time datetime     default null          comment '更新时间',
  remark      varchar(500) default null          comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='顶部banner块';

create table if not exists app_block_everyday (
  id          bigint       not null auto_increment comment '主键',
  content     text                               comment '心语内容',
  status      varchar(1)   default '0'           comment '状态（0=正常,1=停用）',
  del         varchar(1)   default '0'           comment '删除标志（0=正常,1=删除）',
  create_time datetime     default null          comment '创建时间',
  update_time datetime     default null          comment '更新时间',
  remark      varchar(500) default null          comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='每日心语';

create table if not exists app_block_topic (
  id                      bigint       not null auto_increment comment '主键',
  bar_id                  bigint       default null          comment '所属块ID',
  title                   varchar(255) default null          comment '专题标题',
  sort                    bigint       default 0             comment '排序',
  block_topic_template_id bigint       default null          comment '专题模板ID',
  status                  varchar(1)   default '0'           comment '状态（0=正常,1=停用）',
  del                     varchar(1)   default '0'           comment '删除标志（0=正常,1=删除）',
  create_time             datetime     default null          comment '创建时间',
  update_time             datetime     default null          comment '更新时间',
  remark                  varchar(500) default null          comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='专题块';

create table if not exists app_block_topic_content (
  id              bigint       not null auto_increment comment '主键',
  block_topic_id  bigint       default null          comment '所属专题ID',
  target_type     int          default 0             comment '主题类型（0与课程相关 1获课程下课件 2课程下第三方教程 3与音频相关 4喜马拉雅音频相关）',
  target_id       bigint       default null          comment '目标ID（课程或音频课程）',
  target_after_id bigint       default null          comment '下级目标ID（课件或音频课件）',
  status          varchar(1)   default '0'           comment '状态（0=正常,1=停用）',
  del             varchar(1)   default '0'           comment '删除标志（0=正常,1=删除）',
  create_time     datetime     default null          comment '创建时间',
  update_time     datetime     default null          comment '更新时间',
  remark          varchar(500) default null          comment '备注',
  primary key (id),
  key idx_app_block_topic_content_topic (block_topic_id)
) engine=InnoDB default charset=utf8mb4 comment='专题内容块';

create table if not exists app_block_topic_template (
  id          bigint       not null auto_increment comment '主键',
  name        varchar(64)  default null          comment '模板名称',
  type        int          default null          comment '模板类型',
  create_time datetime     default null          comment '创建时间',
  update_time datetime     default null          comment '更新时间',
  remark      varchar(500) default null          comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='专题模板';

create table if not exists app_card (
  id          bigint       not null auto_increment comment '主键',
  name        varchar(64)  default null          comment '名称',
  code        varchar(32)  default null          comment '兑换码',
  add_days    int          default 0             comment '会员天数',
  status      int          default 0             comment '状态（0=未激活,1=已激活）',
  order_id    varchar(64)  default null          comment '兑换生成的订单号',
  uid         varchar(64)  default null          comment '激活用户ID',
  create_time datetime     default null          comment '创建时间',
  update_time datetime     default null          comment '更新时间',
  remark      varchar(500) default null          comment '备注（批次号）',
  primary key (id),
  unique key uk_app_card_code (code)
) engine=InnoDB default charset=utf8mb4 comment='兑换码';

create table if not exists app_channel (
  id          varchar(64)  not null              comment '渠道ID',
  code        varchar(32)  default null          comment '渠道编码',
  name        varchar(64)  default null          comment '渠道名称',
  create_time datetime     default null          comment '创建时间',
  update_time datetime     default null          comment '更新时间',
  remark      varchar(500) default null          comment '备注',
  primary key (id),
  key idx_app_channel_code (code)
) engine=InnoDB default charset=utf8mb4 comment='渠道';

create table if not exists app_order (
  order_id            varchar(64)  not null              comment '订单号（iaas订单ID）',
  product_id          varchar(64)  default null          comment '产品ID',
  uid                 varchar(64)  default null          comment '用户ID',
  channel             varchar(32)  default null          comment '渠道编码',
  title               varchar(255) default null          comment '订单标题',
  price               bigint       default 0             comment '价格（分）',
  pay_status          int          default 0             comment '支付状态（0=未支付,1=已支付,2=已解约）',
  pay_type            int          default null          comment '支付方式（2=连续包月,3=赠送）',
  add_days            int          default 0             comment '会员天数',
  status              varchar(1)   default '0'           comment '订单类型（0=购买,1=赠送）',
  third_part_order_id varchar(128) default null          comment '第三方订单号或签约号',
  original_order_no   varchar(64)  default null          comment '连续包月的原始订单号',
  op_time             varchar(20)  default null          comment '下次扣款日期（yyyyMMdd）',
  buyer               varchar(128) default null          comment '第三方买家',
  salt                varchar(128) default null          comment '当贝签约盐值',
  create_time         datetime     default null          comment '创建时间',
  update_time         datetime     default null          comment '更新时间',
  remark              varchar(500) default null          comment '备注',
  primary key (order_id),
  key idx_app_order_uid (uid),
  key idx_app_order_product_op_time (product_id, op_time)
) engine=InnoDB default charset=utf8mb4 comment='订单';

create table if not exists app_product (
  id          varchar(64)  not null              comment '产品ID',
  name        varchar(255) default null          comment '产品名称',
  gid         varchar(32)  default null          comment '会员组ID',
  days        int          default 0             comment '会员天数',
  channel     varchar(32)  default null          comment '渠道编码',
  pay_type    int          default null          comment '支付方式（2=连续包月,3=赠送）',
  price       bigint       default 0             comment '价格（分）',
  status      int          default 0             comment '状态（0=上架,1=下架）',
  create_time datetime     default null          comment '创建时间',
  update_time datetime     default null          comment '更新时间',
  remark      varchar(500) default null          comment '备注',
  primary key (id),
  key idx_app_product_channel (channel)
) engine=InnoDB default charset=utf8mb4 comment='产品';

create table if not exists app_user (
  uid           varchar(64)  not null               comment '用户编号',
  eid           varchar(64)  default null           comment '学号',
  wx_open_id    varchar(128) default null           comment '微信openId',
  wx_union_id   varchar(128) default null           comment '微信unionId',
  channel       varchar(64)  default null           comment '渠道编码',
  partner_code  varchar(128) default null           comment '合作方编码（用于免登录）',
  mobile        varchar(32)  default null           comment '手机号',
  nick_name     varchar(128) default null           comment '昵称',
  grade         int          default null           comment '年级',
  gender        int          default null           comment '性别（0女 1男）',
  avatar        varchar(512) default null           comment '头像',
  birthday      varchar(32)  default null           comment '生日',
  area          varchar(128) default null           comment '地区',
  status        char(1)      default '0'            comment '禁用状态（0正常 1禁用）',
  del           char(1)      default '0'            comment '删除/注销状态（0正常 1注销）',
  pinyin        varchar(512) default null           comment '昵称拼音',
  initial       varchar(32)  default null           comment '昵称首字母',
  is_online     int          default 0              comment '是否在线（0在线 1下线）',
  pop_number    int          default 0              comment '弹框次数',
  create_time   datetime     default null           comment '创建时间',
  update_time   datetime     default null           comment '更新时间',
  remark        varchar(500) default null           comment '备注',
  primary key (uid),
  key idx_app_user_wx_open_id (wx_open_id)
) engine=InnoDB default charset=utf8mb4 comment='App用户信息';

create table if not exists app_user_address (
  id               bigint       not null auto_increment comment '主键',
  uid              varchar(64)  default null           comment '用户ID',
  name             varchar(64)  default null           comment '收件人',
  mobile           varchar(32)  default null           comment '收件人手机',
  detailed_address varchar(500) default null           comment '详细地址',
  status           int          default 0              comment '状态（0正常 1停用）',
  create_time      datetime     default null           comment '创建时间',
  update_time      datetime     default null           comment '更新时间',
  remark           varchar(500) default null           comment '备注',
  primary key (id),
  key idx_app_user_address_uid (uid)
) engine=InnoDB default charset=utf8mb4 comment='用户收货地址';

create table if not exists app_user_chat (
  id            bigint       not null auto_increment comment '主键',
  chat_key      varchar(191) default null           comment '聊天key（双方共用）',
  sender_uid    varchar(64)  default null           comment '发送方用户ID',
  receiver_uid  varchar(64)  default null           comment '接收方用户ID',
  content       text                                comment '聊天内容',
  read_status   int          default 0              comment '阅读状态（0未读 1已读）',
  del           char(1)      default '0'            comment '删除标志（0正常 1删除）',
  create_time   datetime     default null           comment '创建时间',
  update_time   datetime     default null           comment '更新时间',
  remark        varchar(500) default null           comment '备注',
  primary key (id),
  key idx_app_user_chat_chat_key (chat_key),
  key idx_app_user_chat_receiver_uid (receiver_uid)
) engine=InnoDB default charset=utf8mb4 comment='用户聊天记录';

create table if not exists app_user_chat_idx (
  id            bigint       not null auto_increment comment '主键',
  a_uid         varchar(64)  default null           comment '本方用户ID',
  b_uid         varchar(64)  default null           comment '对方用户ID',
  chat_key      varchar(191) default null           comment '聊天key',
  del           char(1)      default '0'            comment '删除标志（0正常 1删除）',
  create_time   datetime     default null           comment '创建时间',
  update_time   datetime     default null           comment '更新时间',
  remark        varchar(500) default null           comment '备注',
  primary key (id),
  key idx_app_user_chat_idx_a_uid (a_uid)
) engine=InnoDB default charset=utf8mb4 comment='用户聊天索引（每个用户对每个会话一条）';

create table if not exists app_user_devices (
  id            bigint       not null auto_increment comment '主键',
  uid           varchar(64)  default null           comment '用户ID',
  code          varchar(128) default null           comment '设备码',
  platform      int          default null           comment '平台',
  create_time   datetime     default null           comment '创建时间',
  update_time   datetime     default null           comment '更新时间',
  remark        varchar(500) default null           comment '备注',
  primary key (id),
  key idx_app_user_devices_uid (uid),
  key idx_app_user_devices_code (code)
) engine=InnoDB default charset=utf8mb4 comment='用户设备关联';

create table if not exists app_user_fans (
  id            bigint       not null auto_increment comment '主键',
  uid           varchar(64)  default null           comment '被关注的用户ID',
  fans_id       varchar(64)  default null           comment '粉丝（关注者）用户ID',
  read_status   int          default 0              comment '阅读状态（0未读 1已读）',
  create_time   datetime     default null           comment '创建时间',
  update_time   datetime     default null           comment '更新时间',
  remark        varchar(500) default null           comment '备注',
  primary key (id),
  key idx_app_user_fans_uid (uid),
  key idx_app_user_fans_fans_id (fans_id)
) engine=InnoDB default charset=utf8mb4 comment='用户粉丝关联';

create table if not exists app_user_footprint (
  id            bigint       not null auto_increment comment '主键',
  uid           varchar(64)  default null           comment '用户ID',
  target_id     bigint       default null           comment '课件ID',
  target_type   int          default null           comment '类型（0视频课件 1音频课件）',
  content       text                                comment '足迹内容',
  create_time   datetime     default null           comment '创建时间',
  update_time   datetime     default null           comment '更新时间',
  remark        varchar(500) default null           comment '备注',
  primary key (id),
  key idx_app_user_footprint_uid (uid)
) engine=InnoDB default charset=utf8mb4 comment='用户足迹';

create table if not exists app_user_notify (
  id            bigint       not null auto_increment comment '主键',
  title         varchar(255) default null           comment '通知标题',
  content       text                                comment '通知内容',
  del           char(1)      default '0'            comment '删除标志（0正常 1删除）',
  create_time   datetime     default null           comment '创建时间',
  update_time   datetime     default null           comment '更新时间',
  remark        varchar(500) default null           comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='官方通知';

create table if not exists app_user_notify_read (
  id            bigint       not null auto_increment comment '主键',
  uid           varchar(64)  default null           comment '用户ID',
  notify_id     bigint       default null           comment '通知ID',
  create_time   datetime     default null           comment '创建时间',
  update_time   datetime     default null           comment '更新时间',
  remark        varchar(500) default null           comment '备注',
  primary key (id),
  key idx_app_user_notify_read_uid (uid)
) engine=InnoDB default charset=utf8mb4 comment='官方通知阅读记录';

create table if not exists app_user_ware_record (
  id               bigint       not null auto_increment comment '主键',
  uid              varchar(64)  default null           comment '用户ID',
  type             int          default 0              comment '类型（0点播课件 1音频课件）',
  course_id        bigint       default null           comment '课程ID',
  ware_id          bigint       default null           comment '课件ID',
  current_duration bigint       default 0              comment '当前播放进度',
  create_time      datetime     default null           comment '创建时间',
  update_time      datetime     default null           comment '更新时间',
  remark           varchar(500) default null           comment '备注',
  primary key (id),
  key idx_app_user_ware_record_uid_course (uid, course_id)
) engine=InnoDB default charset=utf8mb4 comment='用户课件播放记录';

create table if not exists app_week_rank (
  id             bigint       not null auto_increment comment '主键',
  uid            varchar(64)  default null          comment '用户ID',
  study_duration bigint       default 0             comment '本周学习时长（秒）',
  week_start     date         default null          comment '周开始日期',
  create_time    datetime     default null          comment '创建时间',
  update_time    datetime     default null          comment '更新时间',
  remark         varchar(500) default null          comment '备注',
  primary key (id),
  key idx_app_week_rank_week (week_start)
) engine=InnoDB default charset=utf8mb4 comment='用户周学习排行';

create table if not exists course (
  id bigint not null auto_increment comment '主键',
  title varchar(255) default null comment '课程标题',
  score varchar(16) default null comment '课程评分（评分平均数）',
  play_count int not null default 0 comment '播放量',
  create_time datetime default null comment '创建时间',
  update_time datetime default null comment '更新时间',
  remark varchar(500) default null comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='课程';

create table if not exists course_message (
  id bigint not null auto_increment comment '主键',
  course_id bigint default null comment '课程ID',
  uid varchar(64) default null comment '留言用户编号',
  content text comment '留言内容',
  create_time datetime default null comment '创建时间',
  update_time datetime default null comment '更新时间',
  remark varchar(500) default null comment '备注',
  primary key (id),
  key idx_course_message_course (course_id)
) engine=InnoDB default charset=utf8mb4 comment='课程详情留言';

create table if not exists course_message_good (
  id bigint not null auto_increment comment '主键',
  course_message_id bigint default null comment '留言ID',
  uid varchar(64) default null comment '点赞用户编号',
  create_time datetime default null comment '创建时间',
  update_time datetime default null comment '更新时间',
  remark varchar(500) default null comment '备注',
  primary key (id),
  key idx_course_message_good_msg (course_message_id, uid)
) engine=InnoDB default charset=utf8mb4 comment='课程留言点赞';

create table if not exists course_score (
  id bigint not null auto_increment comment '主键',
  course_id bigint default null comment '课程ID',
  uid varchar(64) default null comment '评分用户编号',
  score int default null comment '评分',
  del char(1) not null default '0' comment '删除标志（0正常 1删除）',
  create_time datetime default null comment '创建时间',
  update_time datetime default null comment '更新时间',
  remark varchar(500) default null comment '备注',
  primary key (id),
  key idx_course_score_course (course_id, uid)
) engine=InnoDB default charset=utf8mb4 comment='课程评分';

create table if not exists course_ware (
  id bigint not null auto_increment comment '主键',
  course_id bigint default null comment '所属课程ID',
  title varchar(255) default null comment '课件标题',
  play_count int not null default 0 comment '播放量',
  status char(1) not null default '0' comment '状态（0正常 1停用）',
  del char(1) not null default '0' comment '删除标志（0正常 1删除）',
  create_time datetime default null comment '创建时间',
  update_time datetime default null comment '更新时间',
  remark varchar(500) default null comment '备注',
  primary key (id),
  key idx_course_ware_course (course_id)
) engine=InnoDB default charset=utf8mb4 comment='课件';

create table if not exists fm_course (
  id bigint not null auto_increment comment '主键',
  title varchar(255) default null comment '课程标题',
  play_count int not null default 0 comment '播放量',
  create_time datetime default null comment '创建时间',
  update_time datetime default null comment '更新时间',
  remark varchar(500) default null comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='数字课程（音频）';

create table if not exists fm_course_audience (
  id bigint not null auto_increment comment '主键',
  uid varchar(64) default null comment '用户编号',
  course_id bigint default null comment '课程ID',
  create_time datetime default null comment '创建时间',
  update_time datetime default null comment '更新时间',
  remark varchar(500) default null comment '备注',
  primary key (id),
  key idx_fm_course_audience_uid (uid, course_id)
) engine=InnoDB default charset=utf8mb4 comment='数字课程用户受众明细';

create table if not exists fm_course_ware (
  id bigint not null auto_increment comment '主键',
  course_id bigint default null comment '所属课程ID',
  title varchar(255) default null comment '课件标题',
  play_count int not null default 0 comment '播放量',
  status char(1) not null default '0' comment '状态（0正常 1停用）',
  del char(1) not null default '0' comment '删除标志（0正常 1删除）',
  create_time datetime default null comment '创建时间',
  update_time datetime default null comment '更新时间',
  remark varchar(500) default null comment '备注',
  primary key (id),
  key idx_fm_course_ware_course (course_id)
) engine=InnoDB default charset=utf8mb4 comment='数字课程课件（音频）';

create table if not exists jihe_device (
  id            bigint       not null auto_increment comment '主键',
  channel       varchar(32)  default null          comment '渠道',
  batch         varchar(64)  default null          comment '导入批次',
  device_code   varchar(128) default null          comment '设备编号（SN）',
  uid           varchar(64)  default null          comment '激活用户编号',
  status        int          default 0             comment '状态（0=正常,1=作废）',
  insert_time   datetime     default null          comment '导入时间',
  expire_time   datetime     default null          comment '到期时间',
  activate_time datetime     default null          comment '激活时间',
  days          int          default 0             comment '会员天数',
  create_time   datetime     default null          comment '创建时间',
  update_time   datetime     default null          comment '更新时间',
  remark        varchar(500) default null          comment '备注',
  primary key (id),
  key idx_jihe_device_code (device_code)
) engine=InnoDB default charset=utf8mb4 comment='jihe设备';

create table if not exists jihe_device_log (
  id          bigint       not null auto_increment comment '主键',
  device_code varchar(128) default null          comment '设备编号（SN）',
  uid         varchar(64)  default null          comment '重置前的激活用户编号',
  create_time datetime     default current_timestamp comment '创建时间（重置时间）',
  update_time datetime     default null          comment '更新时间',
  remark      varchar(500) default null          comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='小程序被重置的sn记录';

create table if not exists new_curriculum (
  id           bigint       not null auto_increment comment '主键',
  create_time  datetime     default null comment '创建时间',
  update_time  datetime     default null comment '更新时间',
  remark       varchar(500) default null comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='新课标';

create table if not exists new_curriculum_img (
  id           bigint       not null auto_increment comment '主键',
  status       int          not null default 0 comment '状态（0正常 1停用）',
  create_time  datetime     default null comment '创建时间',
  update_time  datetime     default null comment '更新时间',
  remark       varchar(500) default null comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='新课标图片';

create table if not exists new_curriculum_menu (
  id             bigint       not null auto_increment comment '主键',
  curriculum_id  bigint       default null comment '新课标ID',
  status         int          not null default 0 comment '状态（0正常 1停用）',
  create_time    datetime     default null comment '创建时间',
  update_time    datetime     default null comment '更新时间',
  remark         varchar(500) default null comment '备注',
  primary key (id),
  key idx_curriculum_id (curriculum_id)
) engine=InnoDB default charset=utf8mb4 comment='新课标菜单';

create table if not exists new_curriculum_recommend (
  id           bigint       not null auto_increment comment '主键',
  big_grade    int          default null comment '学段（0学前 1小学 2初中 3高中）',
  status       int          not null default 0 comment '状态（0正常 1停用）',
  create_time  datetime     default null comment '创建时间',
  update_time  datetime     default null comment '更新时间',
  remark       varchar(500) default null comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='新课标推荐';

create table if not exists new_experimental_class (
  id           bigint       not null auto_increment comment '主键',
  big_grade    int          default null comment '学段（0学前 1小学 2初中 3高中）',
  status       int          not null default 0 comment '状态（0正常 1停用）',
  create_time  datetime     default null comment '创建时间',
  update_time  datetime     default null comment '更新时间',
  remark       varchar(500) default null comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='新课标实验班';

create table if not exists new_experimental_class_group (
  id                     bigint       not null auto_increment comment '主键',
  experimental_class_id  bigint       default null comment '实验班ID',
  status                 int          not null default 0 comment '状态（0正常 1停用）',
  create_time            datetime     default null comment '创建时间',
  update_time            datetime     default null comment '更新时间',
  remark                 varchar(500) default null comment '备注',
  primary key (id),
  key idx_experimental_class_id (experimental_class_id)
) engine=InnoDB default charset=utf8mb4 comment='新课标实验班二级分类';

create table if not exists new_experimental_class_group_topic (
  id                           bigint       not null auto_increment comment '主键',
  experimental_class_group_id  bigint       default null comment '二级分类ID',
  experimental_class_topic_id  bigint       default null comment '主题ID',
  create_time                  datetime     default null comment '创建时间',
  update_time                  datetime     default null comment '更新时间',
  remark                       varchar(500) default null comment '备注',
  primary key (id),
  key idx_group_id (experimental_class_group_id)
) engine=InnoDB default charset=utf8mb4 comment='新课标实验班二级分类与主题关联';

create table if not exists new_experimental_class_topic (
  id                       bigint       not null auto_increment comment '主键',
  title                    varchar(255) default null comment '主题标题',
  sort                     bigint       not null default 0 comment '排序',
  block_topic_template_id  bigint       default null comment '主题模板ID',
  create_time              datetime     default null comment '创建时间',
  update_time              datetime     default null comment '更新时间',
  remark                   varchar(500) default null comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='新课标实验班主题';

create table if not exists new_experimental_class_topic_content (
  id                           bigint       not null auto_increment comment '主键',
  ecperimental_class_topic_id  bigint       default null comment '主题ID',
  status                       int          not null default 0 comment '状态（0正常 1停用）',
  del                          int          not null default 0 comment '删除标志（0正常 1删除）',
  create_time                  datetime     default null comment '创建时间',
  update_time                  datetime     default null comment '更新时间',
  remark                       varchar(500) default null comment '备注',
  primary key (id),
  key idx_topic_id (ecperimental_class_topic_id)
) engine=InnoDB default charset=utf8mb4 comment='新课标实验班主题内容';

create table if not exists new_experimental_class_user_grade (
  id           bigint       not null auto_increment comment '主键',
  uid          varchar(64)  default null comment '用户编号',
  grade        int          default null comment '年级',
  create_time  datetime     default null comment '创建时间',
  update_time  datetime     default null comment '更新时间',
  remark       varchar(500) default null comment '备注',
  primary key (id),
  key idx_uid (uid)
) engine=InnoDB default charset=utf8mb4 comment='新课标实验班用户年级';

create table if not exists public_use_log (
  id bigint not null auto_increment comment '主键',
  uid varchar(64) default null comment '用户编号',
  type int default null comment '类型（0视频课件 1音频课件）',
  course_id bigint default null comment '课程ID',
  target_id bigint default null comment '课件ID',
  target_title varchar(255) default null comment '课件标题',
  create_time datetime default null comment '创建时间',
  update_time datetime default null comment '更新时间',
  remark varchar(500) default null comment '备注',
  primary key (id),
  key idx_public_use_log_uid (uid, create_time),
  key idx_public_use_log_type (type, create_time)
) engine=InnoDB default charset=utf8mb4 comment='公共使用记录（用户学习记录）';

create table if not exists topic (
  id bigint not null auto_increment comment '主键',
  create_time datetime default null comment '创建时间',
  update_time datetime default null comment '更新时间',
  remark varchar(500) default null comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='话题';

create table if not exists topic_relation (
  id bigint not null auto_increment comment '主键',
  course_id bigint default null comment '课程ID',
  topic_id bigint default null comment '话题ID',
  create_time datetime default null comment '创建时间',
  update_time datetime default null comment '更新时间',
  remark varchar(500) default null comment '备注',
  primary key (id)
) engine=InnoDB default charset=utf8mb4 comment='课程绑定话题';
