-- Endpoints of the backend stand-in: each "-- name:" block is the last path segment of a URL, and its statements
-- run in order with the request's parameters bound by name. The first query's result is the reply.

-- name: login.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email AND password = :password)
       THEN 'success' ELSE 'failure' END AS plain;

-- name: signup.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM users WHERE email = :email) THEN 'Email already registered'
       WHEN COALESCE(:email, '') = '' OR COALESCE(:password, '') = '' THEN 'Please fill email and password'
       ELSE 'yes' END AS res;
INSERT INTO packs (email, packagetype, package, startdate, enddate)
SELECT :email, 'Trial', 'Trial Pack', CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE)
WHERE NOT EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:email, '') <> '' AND COALESCE(:password, '') <> '';
INSERT INTO users (name, phone, email, password, location, address, pin, usertype)
SELECT :name, :phone, :email, :password, :location, :address, :pin, :usertype
WHERE NOT EXISTS (SELECT 1 FROM users WHERE email = :email) AND COALESCE(:email, '') <> '' AND COALESCE(:password, '') <> '';

-- name: getuserimage.php
SELECT u.image AS eimage, CAST(p.remaining AS VARCHAR) AS eremaing
FROM users u JOIN userpack p ON p.email = u.email WHERE u.email = :email;

-- name: getnotificationcount.php
SELECT CAST(COUNT(*) AS VARCHAR) AS ecount FROM notifications WHERE email = :email;

-- name: checkproducedetails.php
SELECT CASE WHEN remaining > 0 THEN 'yes'
       ELSE 'your ' || packagetype || ' pack is expired. Kindly upgrade to Premium pack' END AS res
FROM userpack WHERE email = :email;

-- name: weather
SELECT CAST(JSON_OBJECT(KEY 'name' VALUE city, KEY 'dt' VALUE dt,
       KEY 'sys' VALUE JSON_OBJECT(KEY 'country' VALUE country, KEY 'sunrise' VALUE sunrise, KEY 'sunset' VALUE sunset),
       KEY 'weather' VALUE JSON_ARRAY(JSON_OBJECT(KEY 'id' VALUE weatherid, KEY 'description' VALUE description)),
       KEY 'main' VALUE JSON_OBJECT(KEY 'temp' VALUE temp, KEY 'humidity' VALUE humidity, KEY 'pressure' VALUE pressure))
       AS VARCHAR) AS plain FROM weather;

-- Farms, the crop catalogue and crops: shared by several screens.

-- name: addlocation.php
DELETE FROM farms WHERE email = :email AND name = :elocationname;
UPDATE farms SET isprimary = FALSE WHERE email = :email;
INSERT INTO farms (email, name, elatlng, isprimary) VALUES (:email, :elocationname, :elatlng, TRUE);

-- name: addfield.php
INSERT INTO farms (email, name, elatlng, farm) VALUES (:email, :labelname, :elocation, :farm);

-- name: getuserfieldlocation.php
SELECT COALESCE(MAX(elatlng), '') AS elatlng, COALESCE(MAX(name), '') AS elocationname
FROM farms WHERE email = :email AND isprimary;

-- name: getfarmlocation.php
SELECT name AS location FROM farms WHERE email = :email ORDER BY id;

-- name: getaddemployeelocation.php
SELECT name AS slocation FROM farms WHERE email = :email ORDER BY id;

-- name: getfarmlat.php
SELECT COALESCE(MAX(elatlng), '') AS elatlng FROM farms WHERE email = :email AND name = :farmname;

-- name: getaddproduceallcategory.php
SELECT name AS ecategory, image AS ecropimage FROM categories ORDER BY name;

-- name: getaddproducesubcategory.php
SELECT name AS ecategory, image AS ecropimage FROM catalogue WHERE category = :subcategory ORDER BY name;

-- name: getlabourincharge.php
SELECT '' AS labourincharge, CAST(harvestdays AS VARCHAR) AS harvestdate FROM catalogue WHERE name = :cropname
UNION ALL
SELECT laborname, '' FROM employees WHERE email = :email;

-- name: submitproducedetails.php
INSERT INTO crops (email, category, producename, location, recordstartdate, seedingdate, expectedharvest, areacultivated,
                   areaunit, irrigationtype, labour, cattleno, valvesid, image)
VALUES (:email, :categoryname, :producename, :location, PARSEDATETIME(NULLIF(:recordstartdate, ''), 'y-M-d'),
        PARSEDATETIME(NULLIF(:seedingdate, ''), 'y-M-d'), PARSEDATETIME(NULLIF(:expectedharvest, ''), 'y-M-d'),
        :areacultivated, :areaunit, :irrigationtype, :labour, :cattleno, :evalvesid,
        COALESCE((SELECT image FROM catalogue WHERE name = :producename), 'https://backend.example/files/crop.png'));

-- name: submitcropcoordinates.php
INSERT INTO cropcoordinates (email, cropid, labelname, farm, elatlng)
VALUES (:email, (SELECT MAX(id) FROM crops WHERE email = :email AND producename = :labelname), :labelname, :farm, :elocation);

-- name: getaddexpensecategory.php
SELECT producename AS cropname, image AS cropimg, CAST(id AS VARCHAR) AS cropid, FORMATDATETIME(seedingdate, 'yyyy-MM-dd') AS seeddate
FROM crops WHERE email = :email AND location = :location ORDER BY id;

-- The records that several screens read: sales, expenses, employees, infrastructure and inventory.

-- name: submitsaledetails.php
INSERT INTO sales (email, saledate, location, description, quantity, seeddate, cropid, actualamount, receivedamount)
VALUES (:email, PARSEDATETIME(NULLIF(:date, ''), 'y-M-d'), :location, :description, COALESCE(NULLIF(:quantity, ''), '0'),
        PARSEDATETIME(NULLIF(:seed_date, ''), 'y-M-d'), NULLIF(:scropid, ''), COALESCE(NULLIF(:sactualamount, ''), '0'),
        COALESCE(NULLIF(:sreceivedamount, ''), '0'));

-- name: submitexpensedetails.php
INSERT INTO expenses (email, expensetype, location, cropid, rate, duration, areacovered, noemp, expensedate, tractortype,
                      actualamount, description, empname, quantity, infraid)
VALUES (:email, :sexpensetype, :slocation, NULLIF(:scropid, ''), COALESCE(NULLIF(:srate, ''), '0'), :sduration, :sareacovered,
        :snoemp, PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d'), :stractortype, COALESCE(NULLIF(:sactualamount, ''), '0'),
        :description, :sempname, :squantity, NULLIF(:sinfraid, ''));

-- name: submitexpense2.php
INSERT INTO expenses (email, expensetype, location, cropid, activity, rate, noemp, expensedate, actualamount, description)
VALUES (:email, :sexpensetype, :slocation, NULLIF(:scropid, ''), :sactivity, COALESCE(NULLIF(:srate, ''), '0'), :snoemp,
        PARSEDATETIME(NULLIF(:sdate, ''), 'y-M-d'), COALESCE(NULLIF(:sactualamount, ''), '0'), :description);

-- name: employeeregister.php
INSERT INTO employees (email, laborname, location, age, gender, designation, phone, address, proof, prooftype, doj, shifttype,
                       salarytype, salary, bankaccount, insurance, skillset, image)
VALUES (:email, :laborname, :location, :age, :gender, :designation, :phone, :address, :proof, :type,
        COALESCE(PARSEDATETIME(NULLIF(:doj, ''), 'y-M-d'), CURRENT_DATE), :shifttype, :salery,
        COALESCE(NULLIF(:saleryasmonth, ''), '0'), :bankaccount, :insurance, :skillset,
        COALESCE(NULLIF(:img, ''), 'https://backend.example/files/user.png'));

-- name: submitinfrastructure.php
INSERT INTO infrastructure (email, type, name, infradate, location, description, amount)
VALUES (:email, :type, :name, COALESCE(PARSEDATETIME(NULLIF(:date, ''), 'y-M-d'), CURRENT_DATE), :location, :description,
        COALESCE(NULLIF(:amount, ''), '0'));

-- name: submitinventory.php
INSERT INTO inventory (email, name, location, description, dateofpurchase, rateinrs, type, warranty, suppliername, quantity,
                       availablequantity, lastinventory, nextinventory)
VALUES (:email, :name, :location, :description, PARSEDATETIME(NULLIF(:dateofpurchase, ''), 'y-M-d'),
        COALESCE(NULLIF(:rateinrs, ''), '0'), :type, COALESCE(NULLIF(:warranty, ''), '0'), :supplier,
        COALESCE(NULLIF(:quantity, ''), '0'), COALESCE(NULLIF(:quantity, ''), '0'), CURRENT_DATE, DATEADD('DAY', 30, CURRENT_DATE));

-- ==== Home, maps, account, notifications (issue: home) ====

-- ==== Crops and sales (issue: produce) ====

-- ==== Expenses (issue: expense) ====

-- ==== Employees (issue: employee) ====
-- Employees are picked by their id as text (num, eemp, emp), so an empty id matches none.

-- name: getfulltimeempdetails.php
-- Shift as addemployee sends it, in English or Tamil; an employee with no shift counts as full time.
SELECT id AS eempid, image AS eempimage, laborname AS eempname FROM employees
WHERE email = :email AND COALESCE(shifttype, '') NOT IN ('Part time', 'பகுதி நேரம்') ORDER BY id;

-- name: getparttimeempdetails.php
SELECT id AS eempid, image AS eempimage, laborname AS eempname FROM employees
WHERE email = :email AND shifttype IN ('Part time', 'பகுதி நேரம்') ORDER BY id;

-- name: getemployeedetails.php
-- The screen shows this one employee: its paging bound (ecount) is 1.
SELECT id AS empid, laborname AS eemployeename, location AS elocation, designation AS edesignation, phone AS ephone,
       sdoj AS edoj, shifttype AS eshift, ssalary AS esalaryinrs, 1 AS ecount, image AS eemployeeimage
FROM employeeview WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- name: getemployeedetails2.php
-- The num-th timesheet entry of the account, newest day first, and how many there are; blank when there is none.
WITH w AS (SELECT ROW_NUMBER() OVER (ORDER BY workdate DESC, worktime, id) AS n, l.* FROM worklog l WHERE email = :email)
SELECT w.laborname AS employeename2, w.cropname AS ecropname, w.work AS ework, w.sworkdate AS eworkdate,
       w.worktime AS eworktime, (SELECT COUNT(*) FROM w) AS ecount2
FROM (VALUES (1)) AS d(x) LEFT JOIN w ON CAST(w.n AS VARCHAR) = :num;

-- name: getemployeespinnerkey.php
SELECT DISTINCT sdoj, '' AS slocation FROM employeeview WHERE email = :email
UNION SELECT DISTINCT '', location FROM employees WHERE email = :email AND COALESCE(location, '') <> ''
ORDER BY sdoj, slocation;

-- name: getemployeespinnerkey2.php
SELECT DISTINCT laborname AS semp FROM employees WHERE email = :email ORDER BY semp;

-- name: getemployeespinnervalue.php
-- The num-th employee with that joining date and location ("" or "All": any), and how many match.
WITH m AS (SELECT ROW_NUMBER() OVER (ORDER BY id) AS n, COUNT(*) OVER () AS total, e.* FROM employeeview e
           WHERE email = :email AND (COALESCE(:edoj, '') IN ('', 'All') OR sdoj = :edoj)
             AND (COALESCE(:elocation, '') IN ('', 'All') OR location = :elocation))
SELECT id AS empid, laborname AS eemployeename, location AS elocation, designation AS edesignation, phone AS ephone,
       sdoj AS edoj, shifttype AS eshift, ssalary AS esalaryinrs, total AS ecount, image AS eemployeeimage
FROM m WHERE CAST(n AS VARCHAR) = :num;

-- name: getemployeespinnervalue2.php
-- The num-th timesheet entry of that employee (by name; "" or "All": any) on that day (y-M-d; "": any).
WITH w AS (SELECT ROW_NUMBER() OVER (ORDER BY workdate DESC, worktime, id) AS n, l.* FROM worklog l
           WHERE email = :email AND (COALESCE(:eemp, '') IN ('', 'All') OR laborname = :eemp)
             AND (NULLIF(:edate, '') IS NULL OR workdate = CAST(PARSEDATETIME(NULLIF(:edate, ''), 'y-M-d') AS DATE)))
SELECT w.laborname AS employeename2, w.cropname AS ecropname, w.work AS ework, w.sworkdate AS eworkdate,
       w.worktime AS eworktime, (SELECT COUNT(*) FROM w) AS ecount2
FROM (VALUES (1)) AS d(x) LEFT JOIN w ON CAST(w.n AS VARCHAR) = :num;

-- name: getemployeebarchartvalue1.php
SELECT CAST(CAST(SUM(hours) AS DECIMAL(12, 2)) AS VARCHAR) AS "decimalHours", cropname AS crop_name
FROM worklog WHERE email = :email GROUP BY cropname ORDER BY cropname;

-- name: getemployeebarchartvalue2.php
-- What the hours on each crop cost at each employee's hourly rate.
SELECT CAST(CAST(SUM(cost) AS DECIMAL(12, 2)) AS VARCHAR) AS amt, cropname AS crop_name
FROM worklog WHERE email = :email GROUP BY cropname ORDER BY cropname;

-- name: getemployeecalendardetails.php
SELECT FORMATDATETIME(attdate, 'yyyy-MM-dd') AS "day", status FROM attendance
WHERE email = :email AND CAST(empid AS VARCHAR) = :eemp ORDER BY attdate;

-- name: deletedemployeedetails.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM employees WHERE email = :email AND CAST(id AS VARCHAR) = :num) THEN 'yes'
       ELSE 'No such employee' END AS res;
DELETE FROM timesheets WHERE email = :email AND CAST(empid AS VARCHAR) = :num;
DELETE FROM attendance WHERE email = :email AND CAST(empid AS VARCHAR) = :num;
DELETE FROM audionotes WHERE email = :email AND CAST(empid AS VARCHAR) = :num;
DELETE FROM employees WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- name: getemployeetimesheetcount.php
SELECT COUNT(*) AS ecount FROM worklog WHERE email = :email AND CAST(empid AS VARCHAR) = :eemp AND sworkdate = :edate;

-- name: getemployeetimesheet.php
WITH w AS (SELECT ROW_NUMBER() OVER (ORDER BY worktime, id) AS n, l.* FROM worklog l
           WHERE email = :email AND CAST(empid AS VARCHAR) = :eemp AND sworkdate = :edate)
SELECT laborname AS empname, cropname, work, sworkdate AS workdate, worktime, image AS empimage
FROM w WHERE CAST(n AS VARCHAR) = :numval;

-- name: getviewemployee.php
-- Pending salary: a month's salary for each month since joining, less the "Employee Salary" expenses paid to the employee.
SELECT e.age AS eage, e.gender AS egender, e.address AS eaddress, e.proof AS eproof, e.salarytype AS esalarytype,
       CAST(CAST(GREATEST(e.salary * DATEDIFF('MONTH', e.doj, CURRENT_DATE) - COALESCE((SELECT SUM(x.rate) FROM expenses x
            WHERE x.email = e.email AND x.expensetype = 'Employee Salary' AND x.empname = e.laborname), 0), 0) AS BIGINT)
            AS VARCHAR) AS ependingsalary,
       e.bankaccount AS ebankaccount, e.insurance AS einsurance, e.skillset AS eskillset
FROM employees e WHERE e.email = :email AND CAST(e.id AS VARCHAR) = :num;

-- name: getupdateemployeevalue.php
-- One row for each of the account's farms (at least one), each with the employee's fields.
SELECT f.name AS elocationlist, e.age AS eage, e.gender AS egender, e.address AS eaddress, e.proof AS eproof,
       e.prooftype AS eprooftype, e.salarytype AS esalarytype, e.bankaccount AS ebankaccount, e.insurance AS einsurance,
       e.skillset AS eskillset
FROM employees e LEFT JOIN farms f ON f.email = e.email WHERE e.email = :email AND CAST(e.id AS VARCHAR) = :num ORDER BY f.id;

-- name: updateemployee.php
SELECT CASE WHEN EXISTS (SELECT 1 FROM employees WHERE email = :email AND CAST(id AS VARCHAR) = :num) THEN 'yes'
       ELSE 'No such employee' END AS res;
UPDATE employees SET laborname = :laborname, location = :location, age = :age, gender = :gender, designation = :designation,
       phone = :phone, address = :address, proof = :proof, prooftype = :type,
       doj = COALESCE(PARSEDATETIME(NULLIF(:doj, ''), 'y-M-d'), doj), shifttype = :shifttype, salarytype = :salery,
       salary = COALESCE(NULLIF(:saleryasmonth, ''), '0'), bankaccount = :bankaccount, insurance = :insurance,
       skillset = :skillset
WHERE email = :email AND CAST(id AS VARCHAR) = :num;

-- name: getaudiolist.php
SELECT id AS audioid, path AS audiopath, FORMATDATETIME(created, 'yyyy-MM-dd') AS dateval,
       FORMATDATETIME(created, 'HH:mm') AS timeval
FROM audionotes WHERE email = :email AND CAST(empid AS VARCHAR) = :emp ORDER BY id DESC;

-- name: submitaudio.php
-- Backend.java has stored the Base64 audiofile and put its URL in its place.
SELECT CASE WHEN COALESCE(:audiofile, '') = '' THEN 'No audio recorded'
       WHEN NOT EXISTS (SELECT 1 FROM employees WHERE email = :email AND CAST(id AS VARCHAR) = :emp) THEN 'No such employee'
       ELSE 'yes' END AS res;
INSERT INTO audionotes (email, empid, audioname, path)
SELECT :email, id, :audioname, :audiofile FROM employees
WHERE email = :email AND CAST(id AS VARCHAR) = :emp AND COALESCE(:audiofile, '') <> '';

-- ==== Inventory, infrastructure, traders (issue: inventory) ====
