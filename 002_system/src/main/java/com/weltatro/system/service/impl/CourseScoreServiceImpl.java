package com.weltatro.system.service.impl;

import com.weltatro.common.core.domain.AjaxResult;
import com.weltatro.common.utils.DateUtils;
import com.weltatro.system.domain.Course;
import com.weltatro.system.domain.CourseScore;
import com.weltatro.system.mapper.CourseMapper;
import com.weltatro.system.mapper.CourseScoreMapper;
import com.weltatro.system.service.ICourseScoreService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 课程评分Service业务层处理
 */
@Service
public class CourseScoreServiceImpl implements ICourseScoreService {

    @Autowired
    private CourseScoreMapper courseScoreMapper;

    @Autowired
    private CourseMapper courseMapper;

    private static final BigDecimal HALF = new BigDecimal("0.5");

    private static final BigDecimal ONE = new BigDecimal("1");

    /**
     * 查询课程评分
     *
     * @param id 课程评分主键
     * @return 课程评分
     */
    @Override
    public CourseScore selectCourseScoreById(Long id) {
        return courseScoreMapper.selectCourseScoreById(id);
    }

    /**
     * 查询课程评分列表
     *
     * @param courseScore 课程评分
     * @return 课程评分
     */
    @Override
    public List<CourseScore> selectCourseScoreList(CourseScore courseScore) {
        return courseScoreMapper.selectCourseScoreList(courseScore);
    }

    /**
     * 新增课程评分
     *
     * @param courseScore 课程评分
     * @return 结果
     */
    @Override
    public AjaxResult insertCourseScore(CourseScore courseScore) {

        CourseScore obj = new CourseScore();
        obj.setCourseId(courseScore.getCourseId());
        obj.setUid(courseScore.getUid());
        obj.setDel("0");

        Course course = courseMapper.selectCourseById(courseScore.getCourseId());

        // 查询该用户对本课程的评分记录
        int count = courseScoreMapper.courseScoreCount(obj);

        // 评分记录少于30条时允许评分
        if (count < 30) {
            courseScore.setCreateTime(DateUtils.getNowDate());
            courseScoreMapper.insertCourseScore(courseScore);

            // 课程评分平均数按全部用户的评分计算
            obj.setUid(null);
            List<CourseScore> courseScores = courseScoreMapper.selectCourseScoreList(obj);
            if (courseScores != null && courseScores.size() > 0) {
                int sum = courseScores.stream().mapToInt(CourseScore::getScore).sum();

                // 计算评分平均数
                BigDecimal avg = BigDecimal.valueOf((sum / (double)courseScores.size()));
                // 保留一位小数
                avg = avg.setScale(1, RoundingMode.UP);
                BigDecimal decimal = new BigDecimal(BigDecimal.valueOf(Double.parseDouble(avg.toString())).stripTrailingZeros().toPlainString());
                // 计算小数部分、整数部分
                BigDecimal newAvg = roundFractionalPart(decimal);
                // 更新课程评分平均数
                course.setScore(newAvg.toString());
                courseMapper.updateCourse(course);
            }
        }

        return AjaxResult.success(course);
    }

    /**
     * 一位小数时向上取到0.5或整数
     */
    private BigDecimal roundFractionalPart(BigDecimal bigDecimal) throws NullPointerException {
        if (bigDecimal == null) {
            throw new NullPointerException("BigDecimal input cannot be null.");
        }

        int scale = bigDecimal.scale();
        BigDecimal fractionalPart;

        if (scale == 1) { // e.g., for 0.5 or 0.6
            // Get the fractional part
            fractionalPart = bigDecimal.remainder(BigDecimal.ONE);
            // Move the point right by the scale of the fractional part
            fractionalPart = fractionalPart.movePointRight(scale);
            // Convert to integer for rounding
            int fractionalPartInt = fractionalPart.intValue();

            // Choose HALF or ONE to add based on the fractional part
            BigDecimal roundedFraction;
            // 5分以内
            if (fractionalPartInt <= 5) {
                // 加半分
                roundedFraction = HALF;
            } else {
                roundedFraction = ONE;
            }

            // Add the rounded fractional part to the integer part
            BigDecimal integerPart = bigDecimal.setScale(0, RoundingMode.DOWN);
            return integerPart.add(roundedFraction);
        } else {
            // No rounding needed if there is no fractional part or more than 1 decimal place
            return bigDecimal;
        }
    }

    /**
     * 修改课程评分
     *
     * @param courseScore 课程评分
     * @return 结果
     */
    @Override
    public int updateCourseScore(CourseScore courseScore) {
        courseScore.setUpdateTime(DateUtils.getNowDate());
        return courseScoreMapper.updateCourseScore(courseScore);
    }

    /**
     * 批量删除课程评分
     *
     * @param ids 需要删除的课程评分主键
     * @return 结果
     */
    @Override
    public int deleteCourseScoreByIds(Long[] ids) {
        return courseScoreMapper.deleteCourseScoreByIds(ids);
    }

    /**
     * 删除课程评分信息
     *
     * @param id 课程评分主键
     * @return 结果
     */
    @Override
    public int deleteCourseScoreById(Long id) {
        return courseScoreMapper.deleteCourseScoreById(id);
    }
}
